/*
 * CountryCode.fromValue falls back to GB for a device country that is not in its list.
 */
package com.brivabex.revolutpay.domain

import com.brivabex.revolutpay.domain.model.CountryCode
import org.junit.Assert.assertEquals
import org.junit.Test

class CountryLookupTest {

    @Test
    fun deviceCountryOutsideTheListFallsBackToAListedCountry() {
        assertEquals(CountryCode.GB, CountryCode.fromValue(""))
    }
}
