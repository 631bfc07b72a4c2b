/*
 * Normalises typed phone text for the field by keeping its digits and removing a dialing code that
 * the country box already shows.
 */
package com.brivabex.revolutpay.ui_kit.widget.listener

import com.brivabex.revolutpay.ui_kit.ext.PhoneFormatter

/**
 * removePrefix drops only an exact match at the start; any other text comes back unchanged.
 */
internal class PhoneTextFormatter {

    /**
     * Keeps the digits and a leading "+". A typed or pasted dialing code equal to the country box's
     * code (such as "+44") is dropped, because the box already adds it.
     */
    fun format(text: String, phoneCountryCode: String): String =
        PhoneFormatter.format(text).removePrefix(phoneCountryCode)
}
