/*
 * Serializable response holding a start date, an optional end date and summary items.
 */
package co.braveno.epos.models.response

import kotlinx.serialization.Serializable

/**
 * Only endDate is nullable, so a summary can lack an end.
 */
@Serializable
data class SummaryData(
    val startDate: Long,
    val endDate: Long?,
    val items: List<SummaryDataItem>,
)
