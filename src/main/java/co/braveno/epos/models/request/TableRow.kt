package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Content of a row in a [PrintRequestType.PrintTable]. Does not provide option to format the row on
 * its own.
 *
 * @param cells of the table.
 */
@Serializable
data class TableRow(
    val cells: List<RowElement.Text>,
)
