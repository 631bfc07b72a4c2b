/*
 * Builds the country picker's rows from the interactor, filters them by a search query and turns a
 * tapped row back into a country for the view. On the first attach it loads every country into
 * UiState.allItems and shows them all. Later attaches reuse that cached list. search narrows the
 * cached rows by their title or subtitle text, and selectCountry looks the country up again by its
 * code. Each call to the view is skipped while view is null.
 */
package com.brivabex.revolutpay.ui.picker

import com.brivabex.revolutpay.domain.CountryInteractor
import com.brivabex.revolutpay.domain.model.CountryCode
import com.brivabex.revolutpay.ui.picker.PickerContract.PickerPresenter
import com.brivabex.revolutpay.ui.picker.PickerContract.PickerView
import com.brivabex.revolutpay.ui.picker.PickerContract.UiState
import com.brivabex.revolutpay.ui_kit.arch.mvp.BasePresenter
import com.brivabex.revolutpay.ui_kit.delegate.RowWidgetDelegate
import com.brivabex.revolutpay.ui_kit.model.CountryFlag
import com.brivabex.revolutpay.ui_kit.model.PlainTextClause
import com.brivabex.revolutpay.ui_kit.model.TextClause

internal class CountryPickerPresenter(
    private val countryInteractor: CountryInteractor
) : BasePresenter<PickerView>(), PickerPresenter {

    private val uiState = UiState()

    override fun onAttached() {
        // Rows load only while the cache is empty, so attaching again after onStop keeps the list.
        // If the interactor returns no countries, every attach tries again.
        if (uiState.allItems.isEmpty()) {
            loadCountries()
            // An empty query shows every row unfiltered.
            filter("")
        }
    }

    override fun onDetached() {}

    override fun search(text: String) {
        filter(text)
    }

    override fun selectCountry(listId: String) {
        // listId is the country code set in loadCountries.
        val code = CountryCode.fromValue(listId)
        val country = countryInteractor.getCountry(code)

        view?.showSelectedCountry(country)
    }

    private fun loadCountries() {
        val countries = countryInteractor.getCountries()
        // Each row's listId is the country code, which selectCountry depends on. A dialing code of
        // 44 becomes the subtitle "+44", so both "44" and "+44" match it.
        uiState.allItems = countries.map {
            RowWidgetDelegate.RowModel(
                listId = it.code,
                title = PlainTextClause(it.name),
                subtitle = PlainTextClause("+${it.dialingCode}"),
                mainImage = RowWidgetDelegate.MainImage.Image40(image = CountryFlag(it.code))
            )
        }
    }

    private fun filter(query: String) {
        val list = when {
            query.isEmpty() -> uiState.allItems

            else -> uiState.allItems.filter {
                // Matching is a case-insensitive substring test, so "ger" matches "Germany" and
                // "+4" matches any subtitle containing "+4".
                it.title.matchesQuery(query) || it.subtitle.matchesQuery(query)
            }
        }

        view?.showItems(list)
    }

    /**
     * Clauses that are not plain text, and a missing subtitle, never match.
     */
    private fun TextClause?.matchesQuery(query: String): Boolean {
        return (this as? PlainTextClause)?.text?.contains(query, ignoreCase = true) == true
    }
}
