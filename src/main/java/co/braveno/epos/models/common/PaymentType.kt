package co.braveno.epos.models.common

/**
 * Payment options supported by the EPOS 
 *
 *  @property SALE sale payment type
 *  @property REFUND refund payment type
 *  @property REVERSAL reversal payment type
 */
enum class PaymentType {
    /**
     * Renaming or reordering constants changes valueOf names and ordinal values.
     */
    SALE,
    REFUND,
    REVERSAL
}
