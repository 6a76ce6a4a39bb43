package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * An element of a [ReceiptRow]: a text, an image referenced by URI, or a QR code.
 */
@Serializable
sealed class RowElement {

    /**
     * When isBold or align is missing from the JSON, it decodes as false or LEFT.
     */
    @Serializable
    data class Text(
        val text: String,
        val isBold: Boolean = false,
        val align: Align = Align.LEFT,
    ) : RowElement()

    @Serializable
    data class Image(
        val uri: String,
        val align: Align = Align.LEFT,
    ) : RowElement()

    @Serializable
    data class QrCode(
        val url: String,
        val align: Align = Align.LEFT,
    ) : RowElement()
}
