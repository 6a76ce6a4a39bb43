/*
 * Models the reply to an active summary request as one of two immutable value types under the
 * ExtensionResponseModel contract. Success carries a SummaryData object and Failure carries a
 * Reason. Both keep the request id that getRequestId returns, so a caller can match a reply to its
 * request and then branch on the concrete class. In each class, equality, hashing and the text
 * form are built from the same fields.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.Objects;

@ExperimentalTeyaApi
public interface ActiveSummaryResponse extends ExtensionResponseModel{
    @ExperimentalTeyaApi
    class Success implements ActiveSummaryResponse {
        /**
         * Set once in the constructor and never reassigned. Null is accepted, and equals and
         * hashCode treat it as an ordinary value.
         */
        private final String requestId;
        private final SummaryData summaryData;

        public Success(String requestId, SummaryData summaryData) {
            this.requestId = requestId;
            this.summaryData = summaryData;
        }

        @Override
        public String getRequestId() {
            return this.requestId;
        }

        public SummaryData getSummaryData() {
            return this.summaryData;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Because of the exact-class check, a Success never equals a Failure, nor a
            // CloseActiveSummaryResponse.Success holding the same values.
            if (o == null || getClass() != o.getClass()) return false;
            Success success = (Success) o;
            return Objects.equals(requestId, success.requestId) && Objects.equals(summaryData, success.summaryData);
        }

        @Override
        public int hashCode() {
            return Objects.hash(requestId, summaryData);
        }

        @Override
        public String toString() {
            return "Success{" +
                    "requestId='" + requestId + '\'' +
                    ", summaryData=" + summaryData +
                    '}';
        }
    }

    @ExperimentalTeyaApi
    class Failure implements ActiveSummaryResponse {
        /**
         * Names why no summary came back. equals compares it with ==, which works because each
         * enum constant is a single instance.
         */
        public enum Reason {
            NO_ACTIVE_SESSION,
            NETWORK_ERROR,
            UNKNOWN;
        }

        private final String requestId;
        private final Reason reason;

        public Failure(String requestId, Reason reason) {
            this.requestId = requestId;
            this.reason = reason;
        }

        @Override
        public String getRequestId() {
            return this.requestId;
        }

        public Reason getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Failure failure = (Failure) o;
            // Example: Failure("r1", NETWORK_ERROR) equals another Failure("r1", NETWORK_ERROR)
            // but not Failure("r1", UNKNOWN). Two null reasons also compare equal.
            return Objects.equals(requestId, failure.requestId) && reason == failure.reason;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal objects always produce
            // equal hash codes.
            return Objects.hash(requestId, reason);
        }

        @Override
        public String toString() {
            return "Failure{" +
                    "requestId='" + requestId + '\'' +
                    ", reason=" + reason +
                    '}';
        }
    }
}
