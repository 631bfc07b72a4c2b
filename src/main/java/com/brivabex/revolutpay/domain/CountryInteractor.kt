package com.brivabex.revolutpay.domain

import com.brivabex.revolutpay.data.repository.CountryDataSource
import com.brivabex.revolutpay.domain.model.CountryCode
import com.brivabex.revolutpay.ui.picker.model.CountryInfo

internal class CountryInteractor(private val countryDataSource: CountryDataSource) {

    fun getCountries(): List<CountryInfo> = countryDataSource.getCountries()

    fun getCountry(code: CountryCode): CountryInfo = countryInfoFor(code)

    /** A country missing from the list gives the list's first country. */
    fun countryInfoFor(countryCode: CountryCode): CountryInfo {
        val countries = getCountries()
        return countries.firstOrNull { it.code == countryCode.value } ?: countries.first()
    }
}
