/*
 * Exposes a native module that turns epoch-millisecond timestamps from JavaScript into
 * locale-formatted date and time strings, or into a same-day check, and returns each answer
 * through a promise. Every method truncates the incoming Double to whole milliseconds and builds a
 * fresh DateFormat or Calendar for the call, so no formatter state is shared between calls. An
 * optional zone id is applied before formatting. All style strings pass through one mapping that
 * falls back to SHORT, and any exception becomes a FORMAT_ERROR rejection.
 */
package app.testwallet.accessticket

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateFormatterModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds this module under this name, not under the class name.
     */
    override fun getName(): String = "DateFormatterBridge"

    /**
     * Matching ignores case, so "Long" and "LONG" both give LONG. Any unrecognised value,
     * including an empty string, gives SHORT rather than an error, and Locale.ROOT keeps
     * lowercasing the same whatever the device locale is.
     */
    private fun getDateStyle(style: String): Int {
        return when (style.lowercase(Locale.ROOT)) {
            "full" -> DateFormat.FULL
            "long" -> DateFormat.LONG
            "medium" -> DateFormat.MEDIUM
            else -> DateFormat.SHORT
        }
    }

    @ReactMethod
    fun formatDate(timestamp: Double, style: String, timezoneId: String?, promise: Promise) {
        try {
            // toLong drops the fractional part, so 1500.9 becomes 1500 ms, and Kotlin turns NaN
            // into 0.
            val date = Date(timestamp.toLong())
            val dateFormat = DateFormat.getDateInstance(getDateStyle(style))
            // A null id keeps the device default zone, and TimeZone.getTimeZone turns an unknown
            // id into GMT instead of failing.
            timezoneId?.let { dateFormat.timeZone = TimeZone.getTimeZone(it) }
            promise.resolve(dateFormat.format(date))
        } catch (e: Exception) {
            promise.reject("FORMAT_ERROR", e.message)
        }
    }

    @ReactMethod
    fun formatTime(timestamp: Double, style: String, timezoneId: String?, promise: Promise) {
        try {
            val date = Date(timestamp.toLong())
            val dateFormat = DateFormat.getTimeInstance(getDateStyle(style))
            timezoneId?.let { dateFormat.timeZone = TimeZone.getTimeZone(it) }
            promise.resolve(dateFormat.format(date))
        } catch (e: Exception) {
            promise.reject("FORMAT_ERROR", e.message)
        }
    }

    @ReactMethod
    fun formatDateTime(timestamp: Double, dateStyle: String, timeStyle: String, timezoneId: String?, promise: Promise) {
        try {
            val date = Date(timestamp.toLong())
            // Date and time styles are mapped separately, so a caller can combine "long" with
            // "short".
            val dateFormat = DateFormat.getDateTimeInstance(getDateStyle(dateStyle), getDateStyle(timeStyle))
            timezoneId?.let { dateFormat.timeZone = TimeZone.getTimeZone(it) }
            promise.resolve(dateFormat.format(date))
        } catch (e: Exception) {
            promise.reject("FORMAT_ERROR", e.message)
        }
    }

    @ReactMethod
    fun formatDateRange(startTimestamp: Double, endTimestamp: Double, timezoneId: String?, promise: Promise) {
        try {
            val startDate = Date(startTimestamp.toLong())
            val endDate = Date(endTimestamp.toLong())
            // The range is always formatted in MEDIUM style in the default locale, and the caller
            // has no style argument here.
            val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
            timezoneId?.let { dateFormat.timeZone = TimeZone.getTimeZone(it) }
            val startFormatted = dateFormat.format(startDate)
            val endFormatted = dateFormat.format(endDate)
            // Both ends go through the same formatter and are joined with " - ", even when they
            // fall on the same day.
            promise.resolve("$startFormatted - $endFormatted")
        } catch (e: Exception) {
            promise.reject("FORMAT_ERROR", e.message)
        }
    }

    @ReactMethod
    fun isSameDay(timestamp1: Double, timestamp2: Double, timezoneId: String?, promise: Promise) {
        try {
            // The zone is resolved once here so that both calendars read their fields in the same
            // zone.
            val timeZone = timezoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
            val calendar1 = Calendar.getInstance(timeZone)
            calendar1.timeInMillis = timestamp1.toLong()
            val calendar2 = Calendar.getInstance(timeZone)
            calendar2.timeInMillis = timestamp2.toLong()
            // Equal year and day-of-year mean the same calendar day in that zone. Instants at
            // 23:00 and 01:00 UTC on consecutive days give false with "UTC", but true in a zone
            // five hours behind, where they read 18:00 and 20:00 on one day.
            promise.resolve(
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
            )
        } catch (e: Exception) {
            promise.reject("FORMAT_ERROR", e.message)
        }
    }
}
