/*
 * Holds the summary figures for a currency: a tip amount, debit, credit and total volumes as
 * BigDecimal values, and a list of card-brand summaries. It is the element type of the items list
 * in SummaryData. The constructor stores every value as given, and equals, hashCode and toString
 * compare or print each field in turn.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import co.braveno.epos.integrationlib.simplejava.models.common.Currency;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public class SummaryDataItem {

    private final Currency currency;
    private final BigDecimal tipAmount;
    private final BigDecimal debitVolume;
    private final BigDecimal creditVolume;
    /**
     * Supplied by the caller rather than derived from the debit and credit volumes, and no check
     * here ties it to their sum.
     */
    private final BigDecimal totalVolume;
    private final List<CardBrandSummary> cardBrandSummary;

    /**
     * Stores every argument without checks, nulls included, and keeps the given list reference
     * rather than a copy.
     */
    public SummaryDataItem(Currency currency, BigDecimal tipAmount, BigDecimal debitVolume,
            BigDecimal creditVolume, BigDecimal totalVolume,
            List<CardBrandSummary> cardBrandSummary) {
        this.currency = currency;
        this.tipAmount = tipAmount;
        this.debitVolume = debitVolume;
        this.creditVolume = creditVolume;
        this.totalVolume = totalVolume;
        this.cardBrandSummary = cardBrandSummary;
    }

    public Currency getCurrency() {
        return currency;
    }

    public BigDecimal getTipAmount() {
        return tipAmount;
    }

    public BigDecimal getDebitVolume() {
        return debitVolume;
    }

    public BigDecimal getCreditVolume() {
        return creditVolume;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public List<CardBrandSummary> getCardBrandSummary() {
        return cardBrandSummary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SummaryDataItem that = (SummaryDataItem) o;
        // BigDecimal.equals is scale-sensitive, so a total volume of 100 and one of 100.00 make
        // two items unequal; the card-brand list is compared through List.equals, element by
        // element in order using each element's equals.
        return Objects.equals(currency, that.currency)
                && Objects.equals(tipAmount, that.tipAmount)
                && Objects.equals(debitVolume, that.debitVolume)
                && Objects.equals(creditVolume, that.creditVolume)
                && Objects.equals(totalVolume, that.totalVolume)
                && Objects.equals(cardBrandSummary, that.cardBrandSummary);
    }

    @Override
    public int hashCode() {
        return Objects.hash(currency, tipAmount, debitVolume, creditVolume, totalVolume, cardBrandSummary);
    }

    @Override
    public String toString() {
        return "SummaryDataItem{" +
                "currency=" + currency +
                ", tipAmount=" + tipAmount +
                ", debitVolume=" + debitVolume +
                ", creditVolume=" + creditVolume +
                ", totalVolume=" + totalVolume +
                ", cardBrandSummary=" + cardBrandSummary +
                '}';
    }
}
