/*
 * Source of the country list that CountryInteractor reads and searches.
 */
package com.brivabex.revolutpay.data.repository

import com.brivabex.revolutpay.ui.picker.model.CountryInfo

interface CountryDataSource {
    fun getCountries(): List<CountryInfo>
}
