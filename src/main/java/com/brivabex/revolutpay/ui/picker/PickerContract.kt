/*
 * Declares the picker's MVP pieces: the presenter's cached row state, the callbacks the view
 * offers, the actions the presenter takes, and the parcelable result that wraps the chosen
 * country.
 */
package com.brivabex.revolutpay.ui.picker

import android.os.Parcelable
import com.brivabex.revolutpay.ui.picker.model.CountryInfo
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpPresenter
import com.brivabex.revolutpay.ui_kit.arch.mvp.MvpView
import com.brivabex.revolutpay.ui_kit.delegate.RowWidgetDelegate
import com.brivabex.revolutpay.ui_kit.model.ListItem
import kotlinx.parcelize.Parcelize

internal interface PickerContract {

    /**
     * allItems is a var, so the presenter replaces the whole list at once. An empty list means
     * nothing has been loaded yet.
     */
    data class UiState(var allItems: List<RowWidgetDelegate.RowModel> = listOf())

    interface PickerView : MvpView {
        fun showItems(items: List<ListItem>)
        fun showSelectedCountry(countryInfo: CountryInfo)
    }

    interface PickerPresenter : MvpPresenter<PickerView> {
        fun search(text: String)
        /**
         * listId must be a country code value that CountryCode.fromValue accepts.
         */
        fun selectCountry(listId: String)
    }

    @Parcelize
    data class OutputData(val countryInfo: CountryInfo) : Parcelable
}
