package co.braveno.epos.models.common

/**
 * Marks an API that is experimental: it may change or be removed, so its users must opt in.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR,
    message = "This API is experimental and may change without notice.",
)
/**
 * BINARY retention keeps the marker in class files for callers compiled elsewhere, but not for
 * runtime reflection.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ExperimentalTeyaApi
