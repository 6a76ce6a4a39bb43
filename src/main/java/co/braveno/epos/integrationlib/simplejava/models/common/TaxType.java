package co.braveno.epos.integrationlib.simplejava.models.common;

/**
 * Tax type of a product.
 */
public enum TaxType {
    /**
     * VAT (Value Added Tax)
     */
    Vat,

    /**
     * Exempt from VAT
     */
    VatExempt
}
