/*
 * Validates a receipt print request as it is built: the init block runs require checks over the
 * rows in a fixed order, each using a private ReceiptRow extension that passes row kinds it does
 * not inspect. The first check that fails throws IllegalArgumentException with its message, so no
 * invalid instance can be built.
 */
package co.braveno.epos.models.request

import co.braveno.epos.models.common.ExperimentalTeyaApi
import kotlinx.serialization.Serializable

/**
 * Request to print a receipt described by a Receipt Template.
 *
 * This class is experimental and the API is not final.
 */
@Serializable
@ExperimentalTeyaApi
data class PrintReceiptTemplate(
    override val requestId: String,
    val rows: List<ReceiptRow>,
) : RequestModel, ForegroundRequest {

    /**
     * Example: two plain rows plus one table with 4 rows count as 4 + 3 = 7 against this limit.
     */
    private val maxTemplateRows = 150

    /**
     * Single Item rows hold one element and are never checked against this limit.
     */
    private val maxItemsInRow = 10

    init {
        // An empty list fails here before any other check runs.
        require(rows.isNotEmpty()) { "Receipt template must not be empty." }

        // Every table counts as one row plus each of its own rows.
        require(
            value = rows.filterIsInstance<ReceiptRow.Table>().sumOf { it.rows.size } + rows.size <= maxTemplateRows,
        ) { "Receipt template exceeds $maxTemplateRows rows." }

        require(rows.all { it.isRowTextValid() }) { "Receipt row text must not be blank." }

        require(rows.all { it.hasValidTableHeaderCellCount() }) { "All table rows must match the header cell count." }

        require(rows.all { it.isQrCodeUrlValid() }) { "Receipt row QR code URL must not be blank." }

        require(rows.all { it.hasValidNumberOfItemsInRow(maxItemsInRow) }) { "Receipt row exceeds the maximum number of items allowed in a row ($maxItemsInRow)." }
    }

    /**
     * For an Item, only a Text element is checked, and any other element type passes.
     */
    private fun ReceiptRow.isRowTextValid(): Boolean = when (this) {
        is ReceiptRow.Item -> (item as? RowElement.Text)?.text?.isNotBlank() ?: true
        is ReceiptRow.Items -> items.filterIsInstance<RowElement.Text>().all { it.text.isNotBlank() }
        is ReceiptRow.Table -> headerCells.all { it.element.text.isNotBlank() } &&
                rows.all { it.cells.all { cell -> cell.text.isNotBlank() } }
        else -> true
    }

    /**
     * Each table row must have exactly as many cells as the header.
     */
    private fun ReceiptRow.hasValidTableHeaderCellCount(): Boolean = when (this) {
        is ReceiptRow.Table -> rows.all { it.cells.size == headerCells.size }
        else -> true
    }

    private fun ReceiptRow.isQrCodeUrlValid(): Boolean = when (this) {
        is ReceiptRow.Item -> (item as? RowElement.QrCode)?.url?.isNotBlank() ?: true
        is ReceiptRow.Items -> items.filterIsInstance<RowElement.QrCode>().all { it.url.isNotBlank() }
        else -> true
    }

    /**
     * A table is checked on its header width and on each row's width separately.
     */
    private fun ReceiptRow.hasValidNumberOfItemsInRow(max: Int): Boolean = when (this) {
        is ReceiptRow.Items -> items.count() <= max
        is ReceiptRow.Table -> headerCells.count() <= max && rows.all { it.cells.count() <= max }
        else -> true
    }
}
