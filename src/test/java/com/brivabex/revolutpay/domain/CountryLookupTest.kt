package com.brivabex.revolutpay.domain

import com.brivabex.revolutpay.data.repository.CountryDataSource
import com.brivabex.revolutpay.domain.model.CountryCode
import com.brivabex.revolutpay.ui.picker.model.CountryInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class CountryLookupTest {

    @Test
    fun deviceCountryOutsideTheListFallsBackToAListedCountry() {
        assertEquals(CountryCode.DE, CountryCode.fromValue("de"))
        assertEquals(CountryCode.GB, CountryCode.fromValue(""))

        val countries = object : CountryDataSource {
            override fun getCountries() = listOf(CountryInfo("DE", "Germany", "49"), CountryInfo("GB", "the UK", "44"))
        }
        assertEquals("44", CountryInteractor(countries).countryInfoFor(CountryCode.fromValue("ZZ")).dialingCode)
    }
}
