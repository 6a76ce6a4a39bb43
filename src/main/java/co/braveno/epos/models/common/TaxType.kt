package co.braveno.epos.models.common

/**
 * Enumeration for Tax Type.
 */
enum class TaxType {
    /**
     * VAT (Value Added Tax)
     */
    Vat,

    /**
     * Exempt from VAT
     */
    VatExempt
}
