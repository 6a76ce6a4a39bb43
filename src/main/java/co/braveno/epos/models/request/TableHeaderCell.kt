package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Content of a cell in a [PrintRequestType.PrintTable.header].
 *
 * All params declared as in [RowElement.Text]
 * @param weight of the table cell, defaulting to 1.
 */
@Serializable
data class TableHeaderCell(
    val element: RowElement.Text,
    val weight: Float = 1f,
)
