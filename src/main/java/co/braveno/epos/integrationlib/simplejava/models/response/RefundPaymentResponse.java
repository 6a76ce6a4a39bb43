/*
 * Models the outcome of a refund request as one of two immutable value classes nested in an
 * interface that extends ResponseModel: Approved for a refund that went through, and Failed for
 * one that did not, which also carries a Reason. Both classes override getRequestId, so code
 * holding only a RefundPaymentResponse can match it to its request before using instanceof to tell
 * which class it has. Each class sets every field once in its constructor, and its equals,
 * hashCode and toString all cover every field. Two responses built from the same values therefore
 * compare equal and hash alike.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.Currency;

import java.math.BigDecimal;
import java.util.Objects;

public interface RefundPaymentResponse extends ResponseModel {

    /**
     * Refund that went through; its creation timestamp is a primitive long, so unlike in Failed it
     * cannot be null.
     */
    class Approved implements RefundPaymentResponse {
        private final String requestId;
        private final long creationDateEpochTimestamp;
        private final BigDecimal amount;
        private final Currency currency;
        private final String maskedPan;
        private final String refundId;
        private final DccData dccData;
        private final ExtendedData extendedData;

        /**
         * Stores each argument without checks, nulls included; equals later compares them with
         * Objects.equals, so two instances whose fields are null in the same places still match.
         */
        public Approved(String requestId, long creationDateEpochTimestamp, BigDecimal amount, Currency currency, String maskedPan,
                        String refundId, DccData dccData, ExtendedData extendedData) {
            this.requestId = requestId;
            this.creationDateEpochTimestamp = creationDateEpochTimestamp;
            this.amount = amount;
            this.currency = currency;
            this.maskedPan = maskedPan;
            this.refundId = refundId;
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

        public Currency getCurrency() {
            return currency;
        }

        public String getMaskedPan() {
            return maskedPan;
        }

        public String getRefundId() {
            return refundId;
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
            // Using getClass() rather than instanceof means an Approved never equals a Failed or
            // an instance of a subclass, even when every field matches.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Approved approved = (Approved) o;
            // The primitive timestamp is compared with == first because it is the cheapest check;
            // the rest use Objects.equals, which treats two nulls as equal. BigDecimal.equals also
            // compares scale, so an amount of 5.0 does not equal one of 5.00.
            return creationDateEpochTimestamp == approved.creationDateEpochTimestamp
                    && Objects.equals(requestId, approved.requestId)
                    && Objects.equals(amount, approved.amount)
                    && Objects.equals(currency, approved.currency)
                    && Objects.equals(maskedPan, approved.maskedPan)
                    && Objects.equals(refundId, approved.refundId)
                    && Objects.equals(dccData, approved.dccData)
                    && Objects.equals(extendedData, approved.extendedData);
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes the long timestamp and combines the same eight fields that equals
            // compares, so equal instances produce equal hash codes.
            return Objects.hash(requestId, creationDateEpochTimestamp, amount, currency, maskedPan, refundId, dccData,
                    extendedData);
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a requestId of r1 prints as
            // requestId='r1' and a null one prints as requestId='null'; other fields use their own
            // toString.
            return "Approved{" +
                    "requestId='" + requestId + '\'' +
                    ", creationDateEpochTimestamp=" + creationDateEpochTimestamp +
                    ", amount=" + amount +
                    ", currency=" + currency +
                    ", maskedPan='" + maskedPan + '\'' +
                    ", refundId='" + refundId + '\'' +
                    ", dccData=" + dccData +
                    ", extendedData=" + extendedData +
                    '}';
        }
    }

    /**
     * Refund that did not go through, with the cause in reason; otherwise it holds the same data
     * as Approved, but its timestamp is a nullable Long.
     */
    class Failed implements RefundPaymentResponse {
        private final String requestId;
        /**
         * Boxed so a failure can be reported without a creation time; the getter then returns
         * null, and unboxing that into a long throws NullPointerException.
         */
        private final Long creationDateEpochTimestamp;
        private final String refundId;
        private final Reason reason;
        private final BigDecimal amount;
        private final Currency currency;
        private final String maskedPan;
        private final DccData dccData;
        private final ExtendedData extendedData;

        /**
         * The parameter order differs from Approved: refundId and reason come right after the
         * timestamp, ahead of amount.
         */
        public Failed(String requestId, Long creationDateEpochTimestamp, String refundId, Reason reason, BigDecimal amount,
                      Currency currency, String maskedPan, DccData dccData, ExtendedData extendedData) {
            this.requestId = requestId;
            this.creationDateEpochTimestamp = creationDateEpochTimestamp;
            this.refundId = refundId;
            this.reason = reason;
            this.amount = amount;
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

        public String getRefundId() {
            return refundId;
        }

        public Reason getReason() {
            return reason;
        }

        public BigDecimal getAmount() {
            return amount;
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
            // The boxed timestamp goes through Objects.equals, so two null timestamps match;
            // reason is an enum constant, so == gives the same result as equals.
            return Objects.equals(requestId, failed.requestId)
                    && Objects.equals(creationDateEpochTimestamp, failed.creationDateEpochTimestamp)
                    && Objects.equals(refundId, failed.refundId)
                    && reason == failed.reason
                    && Objects.equals(amount, failed.amount)
                    && Objects.equals(currency, failed.currency)
                    && Objects.equals(maskedPan, failed.maskedPan)
                    && Objects.equals(dccData, failed.dccData)
                    && Objects.equals(extendedData, failed.extendedData);
        }

        @Override
        public int hashCode() {
            // Hashes the nine fields that equals compares; a null timestamp or reason adds 0 to
            // the combined hash.
            return Objects
                    .hash(requestId, creationDateEpochTimestamp, refundId, reason, amount, currency, maskedPan, dccData,
                            extendedData);
        }

        @Override
        public String toString() {
            return "Failed{" +
                    "requestId='" + requestId + '\'' +
                    ", creationDateEpochTimestamp=" + creationDateEpochTimestamp +
                    ", refundId='" + refundId + '\'' +
                    ", reason=" + reason +
                    ", amount=" + amount +
                    ", currency=" + currency +
                    ", maskedPan='" + maskedPan + '\'' +
                    ", dccData=" + dccData +
                    ", extendedData=" + extendedData +
                    '}';
        }

        /**
         * Causes a refund can fail with; toString prints the constant name, so a declined refund
         * shows reason=DECLINED.
         */
        public enum Reason {
            PAYMENT_NON_REFUNDABLE,
            CURRENCY_DOES_NOT_MATCH_ORIGINAL,
            CURRENCY_NOT_AVAILABLE,
            INVALID_SALE_ID,
            WRONG_MANAGER_PIN,
            AMOUNT_EXCEEDS_REMAINING,
            SERVER_CONNECTION_ERROR,
            FAILED,
            CANCELLED,
            DECLINED
        }
    }
}
