package co.braveno.epos.integrationlib.simplejava.models.common;

import java.util.Objects;

/**
 * Value object; equality covers all three fields, so two currencies with the same codes but
 * different decimals are not equal.
 */
public class Currency {
    private final String alphaCode;
    private final String numericCode;
    /**
     * SalePayment rejects amounts and tips with more fractional digits than this, e.g. 2 allows
     * 10.25 but not 10.255.
     */
    private final int decimals;

    /**
     * Constructs a new currency
     *
     * @param alphaCode    alphabetic currency code (ISO-4217)
     * @param numericCode  numeric currency code (ISO-4217)
     * @param decimals     number of decimals to this currency
     */
    public Currency(String alphaCode, String numericCode, int decimals) {
        // No validation here: codes may be null and decimals may be negative.
        this.alphaCode = alphaCode;
        this.numericCode = numericCode;
        this.decimals = decimals;
    }

    /**
     * Get the alphabetic currency code
     *
     * @return alphabetic currency code (ISO-4217)
     */
    public String getAlphaCode() {
        return alphaCode;
    }

    /**
     * Get the numeric currency code
     *
     * @return numeric currency code (ISO-4217)
     */
    public String getNumericCode() {
        return numericCode;
    }

    /**
     * Get the number of decimals
     *
     * @return number of decimals
     */
    public int getDecimals() {
        return decimals;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass never equals a plain Currency.
        if (o == null || getClass() != o.getClass()) return false;
        Currency currency = (Currency) o;
        return decimals == currency.decimals
            && Objects.equals(alphaCode, currency.alphaCode)
            && Objects.equals(numericCode, currency.numericCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(alphaCode, numericCode, decimals);
    }

    @Override
    public String toString() {
        return "Currency{" +
            "alphaCode='" + alphaCode + '\'' +
            ", numericCode='" + numericCode + '\'' +
            ", decimals=" + decimals +
            '}';
    }
}
