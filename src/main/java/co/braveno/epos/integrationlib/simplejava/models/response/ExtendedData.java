/*
 * Immutable carrier for per-transaction card details: eight string fields, a meal-card flag and
 * the CardVerificationMethod used. The constructor stores each argument as given, and the getters
 * return them unchanged. equals, hashCode and toString each cover all ten fields, so adding a
 * field means updating all four places.
 */
package co.braveno.epos.integrationlib.simplejava.models.response;

import java.util.Objects;

/**
 * A model that contains the extended data about card and verification method of the transaction.
 */
public class ExtendedData {
    private final String cardBin;
    private final String cardBrand;
    private final String cardEntryMode;
    private final String cardType;
    private final String cardIssuingCountry;
    private final String approvalCode;
    private final String applicationId;
    private final String responseCode;
    /**
     * A primitive, so unlike the other fields it can never be null.
     */
    private final boolean isMealCard;
    private final CardVerificationMethod verificationMethod;

    /**
     * Eight of the ten parameters are Strings taken by position, so argument order must match this
     * signature exactly. The compiler cannot flag two swapped strings.
     */
    public ExtendedData(String cardBin,
                        String cardBrand,
                        String cardEntryMode,
                        String cardType,
                        String cardIssuingCountry,
                        String approvalCode,
                        String applicationId,
                        String responseCode,
                        boolean isMealCard,
                        CardVerificationMethod verificationMethod)
    {
        this.cardBin = cardBin;
        this.cardBrand = cardBrand;
        this.cardEntryMode = cardEntryMode;
        this.cardType = cardType;
        this.cardIssuingCountry = cardIssuingCountry;
        this.approvalCode = approvalCode;
        this.applicationId = applicationId;
        this.responseCode = responseCode;
        this.isMealCard = isMealCard;
        this.verificationMethod = verificationMethod;
    }

    public String getCardBin() {
        return this.cardBin;
    }

    public String getCardBrand() {
        return this.cardBrand;
    }

    public String getCardEntryMode() {
        return this.cardEntryMode;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getCardIssuingCountry() {
        return this.cardIssuingCountry;
    }

    public String getApprovalCode() {
        return this.approvalCode;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    /**
     * Named after the field rather than with a get prefix, following the boolean getter
     * convention.
     */
    public boolean isMealCard() {
        return this.isMealCard;
    }

    public CardVerificationMethod getVerificationMethod() {
        return this.verificationMethod;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExtendedData that = (ExtendedData) o;
        // The primitive comparison runs first and short-circuits. verificationMethod uses ==
        // because CardVerificationMethod is an enum, and this also matches two nulls.
        return isMealCard == that.isMealCard
            && Objects.equals(cardBin, that.cardBin)
            && Objects.equals(cardBrand, that.cardBrand)
            && Objects.equals(cardEntryMode, that.cardEntryMode)
            && Objects.equals(cardType, that.cardType)
            && Objects.equals(cardIssuingCountry, that.cardIssuingCountry)
            && Objects.equals(approvalCode, that.approvalCode)
            && Objects.equals(applicationId, that.applicationId)
            && Objects.equals(responseCode, that.responseCode)
            && verificationMethod == that.verificationMethod;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes isMealCard, so true and false contribute different Boolean hash codes
        // alongside the other nine fields.
        return Objects.hash(cardBin, cardBrand, cardEntryMode, cardType, cardIssuingCountry, approvalCode, applicationId, responseCode, isMealCard, verificationMethod);
    }

    @Override
    public String toString() {
        // String fields are quoted, while isMealCard and verificationMethod print bare, e.g.
        // isMealCard=false, verificationMethod=ONLINE_PIN.
        return "ExtendedData{" +
            "cardBin='" + cardBin + '\'' +
            ", cardBrand='" + cardBrand + '\'' +
            ", cardEntryMode='" + cardEntryMode + '\'' +
            ", cardType='" + cardType + '\'' +
            ", cardIssuingCountry='" + cardIssuingCountry + '\'' +
            ", approvalCode='" + approvalCode + '\'' +
            ", applicationId='" + applicationId + '\'' +
            ", responseCode='" + responseCode + '\'' +
            ", isMealCard=" + isMealCard +
            ", verificationMethod=" + verificationMethod +
            '}';
    }
}
