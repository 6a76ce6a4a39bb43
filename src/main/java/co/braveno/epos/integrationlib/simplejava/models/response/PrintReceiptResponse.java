/*
 * Interface for the two outcomes of a print request. Each nested class holds the request id, and
 * Failure adds a Reason. Both classes are immutable, and because equals checks the exact class, a
 * Success and a Failure with the same id are never equal. The Reason constants have the same names
 * and order as the Kotlin PrintReceiptResponse.Failure.Reason.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * The response from the POS App to a receipt print request: Success or Failure.
 */
public interface PrintReceiptResponse extends ResponseModel {

    /**
     * The receipt was printed.
     */
    class Success implements PrintReceiptResponse {

        /**
         * The id of the request this answers; Success carries nothing else.
         */
        private final String requestId;

        public Success(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Success success = (Success) o;
            return Objects.equals(requestId, success.requestId);
        }

        @Override
        public int hashCode() {
            // Hashes the id alone: 31 plus its hash, or 31 for a null id.
            return Objects.hash(requestId);
        }

        @Override
        public String toString() {
            return "Success{" +
                    "requestId='" + requestId + '\'' +
                    '}';
        }
    }

    /**
     * The receipt could not be printed.
     */
    class Failure implements PrintReceiptResponse {

        private final String requestId;
        /**
         * May be null; equals and hashCode handle that through Objects.
         */
        private final Reason reason;

        public Failure(String requestId, Reason reason) {
            this.requestId = requestId;
            this.reason = reason;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        public Reason getReason() {
            return reason;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Failure failure = (Failure) o;
            // Both fields must match: the same id with OUT_OF_PAPER and with BUSY gives two
            // unequal failures.
            return Objects.equals(requestId, failure.requestId) &&
                    Objects.equals(reason, failure.reason);
        }

        @Override
        public int hashCode() {
            // For two fields this is 31 times (31 plus the id's hash) plus the reason's hash,
            // where a null contributes 0.
            return Objects.hash(requestId, reason);
        }

        @Override
        public String toString() {
            return "Failure{" +
                    "requestId='" + requestId + '\'' +
                    ", reason=" + reason +
                    '}';
        }

        /**
         * Why the receipt was not printed.
         */
        public enum Reason {
            /**
             * Six constants in the same order as the Kotlin Reason, so each constant's ordinal
             * depends on this order.
             */
            SERVER_CONNECTION_ERROR,
            OUT_OF_PAPER,
            BUSY,
            OVERHEAT,
            COVER_OPEN,
            UNKNOWN
        }
    }
}
