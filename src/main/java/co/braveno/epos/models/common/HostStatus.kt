package co.braveno.epos.models.common

/**
 * Current state of the EPOS Host
 *
 * @property Online Device has the ability to conduct/function of all EPOS operations.
 * @property Offline The ability to conduct/function of EPOS operations is not available, e.g not able to make sales.
 * @property Error An EPOS issue occurred, e.g. Processing failure
 */
enum class HostStatus {
    /**
     * Renaming a constant changes the names valueOf and default enum serialization use, so text
     * matched elsewhere breaks.
     */
    Online,
    Offline,
    Error
}
