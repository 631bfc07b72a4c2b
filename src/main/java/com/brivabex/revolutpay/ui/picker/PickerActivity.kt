/*
 * Hosts the country picker screen. It wires the search bar and row taps to the presenter and shows
 * the presenter's rows in a RecyclerView through PickerAdapter. The presenter is attached in
 * onStart and detached in onStop. When a country is selected, the result is published through
 * PickerResultBus and the activity finishes. The navigation button finishes without publishing
 * anything.
 */
package com.brivabex.revolutpay.ui.picker

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.di.DependencyContainer
import com.brivabex.revolutpay.ui.base.EdgeToEdgeActivity
import com.brivabex.revolutpay.ui.picker.model.CountryInfo
import com.brivabex.revolutpay.ui_kit.delegate.RowWidgetDelegate
import com.brivabex.revolutpay.ui_kit.model.ListItem
import com.brivabex.revolutpay.ui_kit.widget.SearchNavBar

internal class PickerActivity : EdgeToEdgeActivity(), PickerContract.PickerView {

    private lateinit var presenter: PickerContract.PickerPresenter

    private lateinit var searchNavBar: SearchNavBar
    private lateinit var recyclerView: RecyclerView

    private val rowWidgetDelegate: RowWidgetDelegate = RowWidgetDelegate()
    private lateinit var pickerAdapter: PickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.internal_activity_picker)

        presenter = DependencyContainer.countryPickerPresenter()

        searchNavBar = findViewById(R.id.internal_picker_searchNavBar)
        recyclerView = findViewById(R.id.internal_picker_recyclerView)

        searchNavBar.setOnNavigationClick { finish() }
        // Each change to the search text is forwarded as the full query string.
        searchNavBar.setSearchInputListener { presenter.search(it) }

        // A tap sends the row's listId, which is the country code, to the presenter.
        rowWidgetDelegate.onClick = { presenter.selectCountry(it.listId) }
        pickerAdapter = PickerAdapter(rowWidgetDelegate)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = pickerAdapter
    }

    override fun onStart() {
        super.onStart()
        // Attaching comes after onCreate has built the adapter, so a showItems call from the
        // presenter has somewhere to submit its rows.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun showItems(items: List<ListItem>) {
        // submitList diffs the new list against the current one with ListItemDiffCallback and
        // updates only the rows that changed.
        pickerAdapter.submitList(items)
    }

    override fun showSelectedCountry(countryInfo: CountryInfo) {
        // The result is dispatched before finish. If no observer is set on the bus, the result is
        // dropped.
        PickerResultBus.dispatchResult(PickerContract.OutputData(countryInfo))
        finish()
    }
}
