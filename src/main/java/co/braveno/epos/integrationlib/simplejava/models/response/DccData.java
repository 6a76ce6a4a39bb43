/*
 * Immutable record of the data left after a DCC transaction: amount, currency, exchange rate,
 * conversion fee and disclaimer text, exposed through plain getters. Equality, hashing and the
 * text form all use the same five fields, and null is allowed in each of them.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.Currency;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * A model that contains DCC data after a DCC transaction is completed.
 */
public class DccData {
    private final BigDecimal transactionAmount;
    private final Currency transactionCurrency;
    private final BigDecimal exchangeRate;
    private final BigDecimal conversionFee;
    private final String disclaimer;

    /**
     * Takes all five values by position and stores them as given, with no validation or null
     * checks.
     */
    public DccData(BigDecimal transactionAmount,
                   Currency transactionCurrency,
                   BigDecimal exchangeRate,
                   BigDecimal conversionFee,
                   String disclaimer) {
        this.transactionAmount = transactionAmount;
        this.transactionCurrency = transactionCurrency;
        this.exchangeRate = exchangeRate;
        this.conversionFee = conversionFee;
        this.disclaimer = disclaimer;
    }

    public BigDecimal getTransactionAmount() {
        return this.transactionAmount;
    }

    public Currency getTransactionCurrency() {
        return this.transactionCurrency;
    }

    public BigDecimal getExchangeRate() {
        return this.exchangeRate;
    }

    public BigDecimal getConversionFee() {
        return this.conversionFee;
    }

    public String getDisclaimer() {
        return this.disclaimer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DccData dccData = (DccData) o;
        // BigDecimal fields compare by value and scale, so an exchange rate of 1.20 does not equal
        // one of 1.2. Currency equality is whatever that class defines.
        return Objects.equals(transactionAmount, dccData.transactionAmount) &&
            Objects.equals(transactionCurrency, dccData.transactionCurrency) &&
            Objects.equals(exchangeRate, dccData.exchangeRate) &&
            Objects.equals(conversionFee, dccData.conversionFee) &&
            Objects.equals(disclaimer, dccData.disclaimer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(transactionAmount, transactionCurrency, exchangeRate, conversionFee, disclaimer);
    }

    @Override
    public String toString() {
        // Only the disclaimer is wrapped in quotes. The numbers and the currency print through
        // their own toString.
        return "DccData{" +
            "transactionAmount=" + transactionAmount +
            ", transactionCurrency=" + transactionCurrency +
            ", exchangeRate=" + exchangeRate +
            ", conversionFee=" + conversionFee +
            ", disclaimer='" + disclaimer + '\'' +
            '}';
    }
}
