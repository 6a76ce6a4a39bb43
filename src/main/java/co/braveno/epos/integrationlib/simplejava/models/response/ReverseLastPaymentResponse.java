package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * The object representing the response from the POS App from the Approved or a Failed Payment.
 */
public interface ReverseLastPaymentResponse extends ResponseModel {

    /**
     * The Successful Payment Reverse.
     */
    class Approved implements ReverseLastPaymentResponse {

        private final String requestId;
        private final long creationDateEpochTimestamp;
        private final String reversalId;

        /**
         * @param requestId                   the unique ID of the request that initiated the paymentReverseResponse
         * @param creationDateEpochTimestamp  the date of the paymentReverseResponse response, encoded in the epoch timestamp format
         * @param reversalId                  the unique identifier of the reversal operation
         */
        public Approved(String requestId, long creationDateEpochTimestamp, String reversalId) {
            this.requestId = requestId;
            this.creationDateEpochTimestamp = creationDateEpochTimestamp;
            // Stored as given, with no check on the identifiers.
            this.reversalId = reversalId;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        public long getCreationDateEpochTimestamp() {
            return creationDateEpochTimestamp;
        }

        public String getReversalId() {
            return reversalId;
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
            // The primitive timestamp is compared with ==; the string fields go through
            // Objects.equals, so null identifiers compare equal to each other.
            return creationDateEpochTimestamp == approved.creationDateEpochTimestamp
                    && Objects.equals(requestId, approved.requestId)
                    && Objects.equals(reversalId, approved.reversalId);
        }

        /**
         * Hashes the same three fields equals compares; keep them in step.
         */
        @Override
        public int hashCode() {
            return Objects.hash(requestId, creationDateEpochTimestamp, reversalId);
        }

        @Override
        public String toString() {
            return "Approved{" +
                    "requestId='" + requestId + '\'' +
                    ", creationDateEpochTimestamp=" + creationDateEpochTimestamp +
                    ", reversalId='" + reversalId + '\'' +
                    '}';
        }
    }

    /**
     * The Failed Payment Reverse.
     */
    class Failed implements ReverseLastPaymentResponse {

        private final String requestId;
        private final Long creationDateEpochTimestamp;
        private final String reversalId;
        private final Reason reason;

        /**
         * @param requestId                   the unique ID of the request that initiated the payment reverse response
         * @param creationDateEpochTimestamp  the date of the payment reverse response, encoded in the epoch timestamp format;
         *                                    may be null
         * @param reversalId                  the unique identifier of the reversal operation
         * @param reason                      the reason for the payment reverse failure
         */
        public Failed(String requestId, Long creationDateEpochTimestamp, String reversalId, Reason reason) {
            this.requestId = requestId;
            // May be null, as the constructor documentation allows; the getter hands that null
            // straight back.
            this.creationDateEpochTimestamp = creationDateEpochTimestamp;
            this.reversalId = reversalId;
            this.reason = reason;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        public Long getCreationDateEpochTimestamp() {
            return creationDateEpochTimestamp;
        }

        public String getReversalId() {
            return reversalId;
        }

        public Reason getReason() {
            return reason;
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
            // Objects.equals on the boxed timestamp treats two null times as equal and avoids
            // unboxing a null.
            return Objects.equals(requestId, failed.requestId)
                    && Objects.equals(creationDateEpochTimestamp, failed.creationDateEpochTimestamp)
                    && Objects.equals(reversalId, failed.reversalId)
                    && reason == failed.reason;
        }

        @Override
        public int hashCode() {
            return Objects.hash(requestId, creationDateEpochTimestamp, reversalId, reason);
        }

        @Override
        public String toString() {
            return "Failed{" +
                    "requestId='" + requestId + '\'' +
                    ", creationDateEpochTimestamp=" + creationDateEpochTimestamp +
                    ", reversalId='" + reversalId + '\'' +
                    ", reason=" + reason +
                    '}';
        }

        /**
         * The only failure causes a reversal reports; narrower than the sale and refund sets.
         */
        public enum Reason {
            WRONG_MANAGER_PIN,
            FAILED,
            CANCELLED
        }
    }
}
