/*
 * Declares the logging contract for the libraries, plus two helpers that turn a Throwable's stack
 * trace and an Intent's request timestamp into text for log messages.
 */
package co.braveno.epos.request.handlerlib

import android.content.Intent
import co.braveno.epos.models.mappers.requestTimestamp
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Receives the libraries' log lines; implement it to keep them with the pay app's own logs.
 */
public interface Logger {
    public fun i(tag: String, message: String)

    public fun w(tag: String, message: String)

    public fun e(tag: String, message: String)
}

/**
 * Prints the whole stack trace into an in-memory writer and returns it as a string; flushing first
 * ensures all text reaches the StringWriter.
 */
internal fun Throwable.asLog(): String = StringWriter(256).use { stringWriter ->
    PrintWriter(stringWriter, false).use { printWriter -> this.printStackTrace(printWriter); printWriter.flush() }
    stringWriter.toString()
}

internal val Intent.requestAtString: String?
    get() {
        val timestamp = requestTimestamp ?: return null
        // Formats the epoch-millisecond timestamp in GMT and appends the elapsed time, so one
        // taken 1500 ms ago ends in "GMT (1.5s ago)". A missing timestamp or any formatting
        // failure gives null.
        return runCatching {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }
                .format(Date(timestamp))
                .plus("GMT (${(System.currentTimeMillis() - timestamp).toDuration(DurationUnit.MILLISECONDS)} ago)")
        }.getOrNull()
    }
