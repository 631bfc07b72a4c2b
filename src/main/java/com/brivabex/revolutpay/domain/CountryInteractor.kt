/*
 * Reads countries from a CountryDataSource and finds one by its code; every lookup asks the source
 * for the whole list again.
 */
package com.brivabex.revolutpay.domain

import com.brivabex.revolutpay.data.repository.CountryDataSource
import com.brivabex.revolutpay.domain.model.CountryCode
import com.brivabex.revolutpay.ui.picker.model.CountryInfo

internal class CountryInteractor(private val countryDataSource: CountryDataSource) {

    fun getCountries(): List<CountryInfo> = countryDataSource.getCountries()

    fun getCountry(code: CountryCode): CountryInfo = countryInfoFor(code)

    /**
     * Throws NoSuchElementException when no entry's code equals the enum's value, for example when
     * the list is empty.
     */
    fun countryInfoFor(countryCode: CountryCode): CountryInfo =
        getCountries().first { it.code == countryCode.value }
}
