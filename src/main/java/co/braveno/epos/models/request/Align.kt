package co.braveno.epos.models.request

/**
 * Horizontal alignment applied to a line of text.
 */
enum class Align {
    /**
     * Left-align the text.
     */
    LEFT,

    /**
     * Center the text.
     */
    CENTER,

    /**
     * Right-align the text.
     */
    RIGHT
}
