/*
 * Models receipt rows as a sealed, serializable hierarchy: one element, a list of elements, a
 * table of header cells and rows, a spacer or a divider.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ReceiptRow")
sealed class ReceiptRow {

    @Serializable
    data class Item(
        val item: RowElement,
    ) : ReceiptRow()

    @Serializable
    data class Items(
        val items: List<RowElement>,
    ) : ReceiptRow()

    @Serializable
    data class Table(
        val headerCells: List<TableHeaderCell>,
        val rows: List<TableRow>,
    ) : ReceiptRow()

    @Serializable
    object Spacer : ReceiptRow()

    @Serializable
    object Divider : ReceiptRow()
}
