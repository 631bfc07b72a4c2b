/*
 * Parses with this format, returning null instead of throwing on unparseable text.
 */
package com.brivabex.revolutpay.data

import java.text.SimpleDateFormat
import java.util.Date

internal fun SimpleDateFormat.parseDate(dateString: String): Date? =
    runCatching { parse(dateString) }.getOrNull()
