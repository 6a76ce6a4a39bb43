/*
 * Models the outcome of a sale payment as one of two immutable value classes nested in an
 * interface that extends ResponseModel: Approved for a sale that went through, and Failed, which
 * adds a Reason. Both hold the amount and the tip as separate BigDecimal values, along with the
 * currency, sale ID, external ID and the DCC and extended data objects, and they expose the
 * request ID through the getRequestId override. Every field is set once in the constructor, and
 * equals, hashCode and toString each cover all fields. Instances therefore behave as values in
 * comparisons, hash-based collections and logs.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.Currency;

import java.math.BigDecimal;
import java.util.Objects;

public interface SalePaymentResponse extends ResponseModel {

    /**
     * Sale that went through; its creation timestamp is a primitive long, so unlike in Failed it
     * cannot be null.
     */
    class Approved implements SalePaymentResponse {

        private final String requestId;
        private final long creationDateEpochTimestamp;
        private final BigDecimal amount;
        /**
         * The tip is held apart from the amount, and nothing here adds them together, so whether
         * the amount includes the tip depends on what the caller passed.
         */
        private final BigDecimal tip;
        private final Currency currency;
        private final String maskedPan;
        private final String saleId;
        private final String externalId;
        private final DccData dccData;
        private final ExtendedData extendedData;

        /**
         * Amount and tip are adjacent BigDecimal parameters, so passing them in swapped order
         * still compiles; every argument is stored without checks, nulls included.
         */
        public Approved(String requestId, long creationDateEpochTimestamp, BigDecimal amount, BigDecimal tip, Currency currency, String maskedPan,
                        String saleId, String externalId, DccData dccData, ExtendedData extendedData) {
            this.requestId = requestId;
            this.creationDateEpochTimestamp = creationDateEpochTimestamp;
            this.amount = amount;
            this.tip = tip;
            this.currency = currency;
            this.maskedPan = maskedPan;
            this.saleId = saleId;
            this.externalId = externalId;
            this.dccData = dccData;
            this.extendedData = extendedData;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        public long getCreationDateEpochTimestamp() {
            return creationDateEpochTimestamp;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getTip() {
            return tip;
        }

        public Currency getCurrency() {
            return currency;
        }

        public String getMaskedPan() {
            return maskedPan;
        }

        public String getSaleId() {
            return saleId;
        }

        public String getExternalId() {
            return externalId;
        }

        public DccData getDccData() {
            return dccData;
        }

        public ExtendedData getExtendedData() {
            return extendedData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Approved approved = (Approved) o;
            // Checks the primitive timestamp with == before comparing the other nine fields with
            // Objects.equals. Because BigDecimal.equals compares scale, a tip of 1.5 and one of
            // 1.50 make two otherwise identical responses unequal, even though the two tips are
            // numerically the same.
            return creationDateEpochTimestamp == approved.creationDateEpochTimestamp
                    && Objects.equals(requestId, approved.requestId)
                    && Objects.equals(amount, approved.amount)
                    && Objects.equals(tip, approved.tip)
                    && Objects.equals(currency, approved.currency)
                    && Objects.equals(maskedPan, approved.maskedPan)
                    && Objects.equals(saleId, approved.saleId)
                    && Objects.equals(externalId, approved.externalId)
                    && Objects.equals(dccData, approved.dccData)
                    && Objects.equals(extendedData, approved.extendedData);
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes the timestamp and combines the same ten fields that equals
            // compares, in the same order, so equal instances hash alike.
            return Objects
                    .hash(requestId, creationDateEpochTimestamp, amount, tip, currency, maskedPan, saleId, externalId,
                            dccData, extendedData);
        }

        @Override
        public String toString() {
            // BigDecimal fields print through their own toString, so a tip of 1.50 appears as
            // tip=1.50 and a missing tip as tip=null; string fields are quoted.
            return "Approved{" +
                    "requestId='" + requestId + '\'' +
                    ", creationDateEpochTimestamp=" + creationDateEpochTimestamp +
                    ", amount=" + amount +
                    ", tip=" + tip +
                    ", currency=" + currency +
                    ", maskedPan='" + maskedPan + '\'' +
                    ", saleId='" + saleId + '\'' +
                    ", externalId='" + externalId + '\'' +
                    ", dccData=" + dccData +
                    ", extendedData=" + extendedData +
                    '}';
        }
    }

    /**
     * Sale that did not go through; besides reason it holds the same data as Approved, but its
     * timestamp may be null and its constructor takes the arguments in a different order.
     */
    class Failed implements SalePaymentResponse {

        private final String requestId;
        /**
         * Boxed, so it can be null; calling code that unboxes it into a long must check for null
         * first or it throws NullPointerException.
         */
        private final Long creationDateEpochTimestamp;
        private final String saleId;
        private final Reason reason;
        private final String externalId;

        /**
         * These fields repeat the data in Approved; the constructor stores whatever is passed for
         * them, including null.
         */
        private final BigDecimal amount;
        private final BigDecimal tip;
        private final Currency currency;
        private final String maskedPan;
        private final DccData dccData;
        private final ExtendedData extendedData;

        /**
         * The order is requestId, timestamp, saleId, reason, externalId, then amount, tip,
         * currency, maskedPan, dccData and extendedData; in Approved the amount comes right after
         * the timestamp instead.
         */
        public Failed(String requestId, Long creationDateEpochTimestamp, String saleId, Reason reason, String externalId, BigDecimal amount,
                      BigDecimal tip, Currency currency, String maskedPan, DccData dccData, ExtendedData extendedData) {
            this.requestId = requestId;
            this.creationDateEpochTimestamp = creationDateEpochTimestamp;
            this.saleId = saleId;
            this.reason = reason;
            this.externalId = externalId;
            this.amount = amount;
            this.tip = tip;
            this.currency = currency;
            this.maskedPan = maskedPan;
            this.dccData = dccData;
            this.extendedData = extendedData;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        public Long getCreationDateEpochTimestamp() {
            return creationDateEpochTimestamp;
        }

        public String getSaleId() {
            return saleId;
        }

        public Reason getReason() {
            return reason;
        }

        public String getExternalId() {
            return externalId;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public BigDecimal getTip() {
            return tip;
        }

        public Currency getCurrency() {
            return currency;
        }

        public String getMaskedPan() {
            return maskedPan;
        }

        public DccData getDccData() {
            return dccData;
        }

        public ExtendedData getExtendedData() {
            return extendedData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Failed failed = (Failed) o;
            // The nullable timestamp is compared with Objects.equals, so two null timestamps
            // match, while reason uses == because enum constants are singletons.
            return Objects.equals(requestId, failed.requestId)
                    && Objects.equals(creationDateEpochTimestamp, failed.creationDateEpochTimestamp)
                    && Objects.equals(saleId, failed.saleId)
                    && reason == failed.reason
                    && Objects.equals(externalId, failed.externalId)
                    && Objects.equals(amount, failed.amount)
                    && Objects.equals(tip, failed.tip)
                    && Objects.equals(currency, failed.currency)
                    && Objects.equals(maskedPan, failed.maskedPan)
                    && Objects.equals(dccData, failed.dccData)
                    && Objects.equals(extendedData, failed.extendedData);
        }

        @Override
        public int hashCode() {
            // Hashes the same eleven fields that equals compares; a null timestamp adds 0 to the
            // combined hash, as any other null field does.
            return Objects.hash(requestId, creationDateEpochTimestamp, saleId, reason, externalId, amount, tip, currency,
                    maskedPan, dccData, extendedData);
        }

        @Override
        public String toString() {
            return "Failed{" +
                    "requestId='" + requestId + '\'' +
                    ", creationDateEpochTimestamp=" + creationDateEpochTimestamp +
                    ", saleId='" + saleId + '\'' +
                    ", reason=" + reason +
                    ", externalId='" + externalId + '\'' +
                    ", amount=" + amount +
                    ", tip=" + tip +
                    ", currency=" + currency +
                    ", maskedPan='" + maskedPan + '\'' +
                    ", dccData=" + dccData +
                    ", extendedData=" + extendedData +
                    '}';
        }

        /**
         * Four causes a sale can fail with; this is a separate type from the refund Reason, so a
         * FAILED value here is not the same value as FAILED there.
         */
        public enum Reason {
            CURRENCY_NOT_AVAILABLE,
            FAILED,
            CANCELLED,
            DECLINED
        }
    }
}
