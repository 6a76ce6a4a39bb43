package co.braveno.epos.models.common

/**
 * Enumeration containing possible purchase line item types.
 */
enum class PurchaseLineTypeEnum {
    /**
     * Declaration order fixes each constant's ordinal, so add new types at the end.
     */
    Product,
    Service,
    Digital,
    Tip,
    Adjustment,
    Shipping
}
