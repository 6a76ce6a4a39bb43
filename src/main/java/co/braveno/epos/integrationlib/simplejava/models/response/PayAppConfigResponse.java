package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.Currency;

import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * A model that contains the current configuration of the POS app.
 */
public class PayAppConfigResponse implements ResponseModel {
    private final String requestId;
    /**
     * The list reference is kept and returned as is, not copied, so a change made through it by
     * the caller shows up in this object and in its hash.
     */
    private final List<Currency> availableCurrencies;
    private final TimeZone timezone;
    private final String language;
    private final boolean merchantAutoReceiptPrintingOn;
    private final boolean customerAutoReceiptPrintingOn;
    /**
     * A Boolean rather than a boolean so that null can mean unknown, unlike the two printing
     * flags, which are always set.
     */
    private final Boolean hasPrinter;

    public PayAppConfigResponse(String requestId, List<Currency> availableCurrencies, TimeZone timezone, String language, boolean merchantAutoReceiptPrintingOn, boolean customerAutoReceiptPrintingOn, Boolean hasPrinter) {
        this.requestId = requestId;
        this.availableCurrencies = availableCurrencies;
        this.timezone = timezone;
        this.language = language;
        this.merchantAutoReceiptPrintingOn = merchantAutoReceiptPrintingOn;
        this.customerAutoReceiptPrintingOn = customerAutoReceiptPrintingOn;
        this.hasPrinter = hasPrinter;
    }

    /**
     * Get the internally generated request id - this can be used to confirm the model is related to the specific request
     * that was made.
     *
     */
    @Override
    public String getRequestId() {
        return this.requestId;
    }


    /**
     * Available currencies as list of Currency object
     */
    public List<Currency> getAvailableCurrencies() {
        return availableCurrencies;
    }

    /**
     * Timezone as TimeZone object
     */
    public TimeZone getTimezone() {
        return timezone;
    }

    /**
     * Language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Merchant receipt auto printing
     */
    public boolean isMerchantAutoReceiptPrintingOn() {
        return merchantAutoReceiptPrintingOn;
    }

    /**
     * Customer receipt auto printing
     */
    public boolean isCustomerAutoReceiptPrintingOn() {
        return customerAutoReceiptPrintingOn;
    }

    /**
     * Returns true if the device has a printer, false if it doesn't, and null if that's unknown
     */
    public Boolean hasPrinter() {
        return hasPrinter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PayAppConfigResponse that = (PayAppConfigResponse) o;
        // Objects.equals on hasPrinter makes null equal only null, so unknown never matches true
        // or false.
        return merchantAutoReceiptPrintingOn == that.merchantAutoReceiptPrintingOn && customerAutoReceiptPrintingOn == that.customerAutoReceiptPrintingOn && Objects.equals(hasPrinter, that.hasPrinter) && Objects.equals(requestId, that.requestId) && Objects.equals(availableCurrencies, that.availableCurrencies) && Objects.equals(timezone, that.timezone) && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        // Changing hasPrinter from null to a value also changes the hash.
        return Objects.hash(requestId, availableCurrencies, timezone, language, merchantAutoReceiptPrintingOn, customerAutoReceiptPrintingOn, hasPrinter);
    }

    @Override
    public String toString() {
        return "PayAppConfigResponse{" +
            "requestId='" + requestId + '\'' +
            ", availableCurrencies=" + availableCurrencies +
            ", timezone=" + timezone +
            ", language='" + language + '\'' +
            ", merchantAutoReceiptPrintingOn=" + merchantAutoReceiptPrintingOn +
            ", customerAutoReceiptPrintingOn=" + customerAutoReceiptPrintingOn +
            ", hasPrinter=" + hasPrinter +
            '}';
    }
}
