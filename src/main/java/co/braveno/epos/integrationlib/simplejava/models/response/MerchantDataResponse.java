/*
 * Answers a merchant data request with either a Success carrying the terminal, merchant, store,
 * name, address and city strings, or a Failure carrying only the request id. Both variants
 * implement this interface. A caller first matches the request id, then checks the concrete class
 * to learn whether the merchant fields exist. Each class is immutable and defines equality,
 * hashing and text output over exactly the fields it stores.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.ExperimentalTeyaApi;

import java.util.Objects;

@ExperimentalTeyaApi
public interface MerchantDataResponse extends ExtensionResponseModel {
    @ExperimentalTeyaApi
    class Success implements MerchantDataResponse{
        private final String requestId;
        private final String terminalId;
        private final String merchantId;
        private final String storeId;
        private final String merchantName;
        private final String merchantAddress;
        private final String merchantCity;

        /**
         * All seven parameters are Strings bound by position, so argument order must follow this
         * signature. A swapped pair still compiles.
         */
        public Success(String requestId, String terminalId, String merchantId, String storeId, String merchantName, String merchantAddress, String merchantCity) {
            this.requestId = requestId;
            this.terminalId = terminalId;
            this.merchantId = merchantId;
            this.storeId = storeId;
            this.merchantName = merchantName;
            this.merchantAddress = merchantAddress;
            this.merchantCity = merchantCity;
        }

        @Override
        public String getRequestId() {
            return this.requestId;
        }

        public String getTerminalId() {
            return this.terminalId;
        }

        public String getMerchantId() {
            return this.merchantId;
        }

        public String getStoreId() {
            return this.storeId;
        }

        public String getMerchantName() {
            return this.merchantName;
        }

        public String getMerchantAddress() {
            return this.merchantAddress;
        }

        public String getMerchantCity() {
            return this.merchantCity;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Success success = (Success) o;
            // Every field must match, with nulls compared through Objects.equals. Success("r1",
            // "T1", ...) and Success("r1", "T2", ...) differ on terminalId alone.
            return Objects.equals(requestId, success.requestId) && Objects.equals(terminalId, success.terminalId) && Objects.equals(merchantId, success.merchantId) && Objects.equals(storeId, success.storeId) && Objects.equals(merchantName, success.merchantName) && Objects.equals(merchantAddress, success.merchantAddress) && Objects.equals(merchantCity, success.merchantCity);
        }

        @Override
        public int hashCode() {
            // Uses the same seven fields as equals, so changing one list without the other would
            // break the hash contract.
            return Objects.hash(requestId, terminalId, merchantId, storeId, merchantName, merchantAddress, merchantCity);
        }

        @Override
        public String toString() {
            return "Success{" +
                    "requestId='" + requestId + '\'' +
                    ", terminalId='" + terminalId + '\'' +
                    ", merchantId='" + merchantId + '\'' +
                    ", storeId='" + storeId + '\'' +
                    ", merchantName='" + merchantName + '\'' +
                    ", merchantAddress='" + merchantAddress + '\'' +
                    ", merchantCity='" + merchantCity + '\'' +
                    '}';
        }
    }

    /**
     * Carries no reason, so a caller learns from it only which request failed.
     */
    @ExperimentalTeyaApi
    class Failure implements MerchantDataResponse {
        private final String requestId;

        public Failure(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String getRequestId() {
            return this.requestId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Failure failure = (Failure) o;
            // The request id is the only field, so two Failures for the same request are equal. A
            // Failure never equals a Success with that id, because the classes differ.
            return Objects.equals(requestId, failure.requestId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(requestId);
        }

        @Override
        public String toString() {
            // Prints just the request id, e.g. Failure{requestId='r1'}.
            return "Failure{" +
                    "requestId='" + requestId + '\'' +
                    '}';
        }
    }
}
