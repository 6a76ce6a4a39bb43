/*
 * Describes the result of closing the active summary as either a Success holding the resulting
 * SummaryData or a Failure holding a Reason, both under ExtensionResponseModel. Each variant
 * stores the request id so the reply can be matched to its request, and callers tell the outcomes
 * apart by concrete class. The classes mirror the active summary response types field for field.
 * Objects of the two families still never compare equal, because equals checks the exact class.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.Objects;

@ExperimentalTeyaApi
public interface CloseActiveSummaryResponse extends ExtensionResponseModel {
    @ExperimentalTeyaApi
    class Success implements CloseActiveSummaryResponse {
        private final String requestId;
        /**
         * Held as given. equals delegates to SummaryData's own equals through Objects.equals, so
         * two nulls match.
         */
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
    class Failure implements CloseActiveSummaryResponse {
        /**
         * This Reason is a separate enum from the one in ActiveSummaryResponse.Failure, so
         * constants with the same names cannot be used in place of each other.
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
            // Reasons compare with ==, which holds for enum constants and for null, so
            // Failure("r2", null) equals Failure("r2", null).
            return Objects.equals(requestId, failure.requestId) && reason == failure.reason;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the two fields that equals checks, keeping equal objects' hash codes
            // equal.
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
