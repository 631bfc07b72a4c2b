/*
 * Renders the picker's ListItem rows through a single RowWidgetDelegate. The same delegate creates
 * every view holder, whatever the viewType, and binds each item by position.
 */
package com.brivabex.revolutpay.ui.picker

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivabex.revolutpay.ui_kit.arch.RecyclerViewDelegate
import com.brivabex.revolutpay.ui_kit.delegate.RowWidgetDelegate
import com.brivabex.revolutpay.ui_kit.model.ListItem

internal class PickerAdapter(
    private val rowWidgetDelegate: RowWidgetDelegate
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(ListItemDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The delegate binds rows; widen its item type to the adapter's ListItem
        val delegate = rowWidgetDelegate as RecyclerViewDelegate<ListItem, RecyclerView.ViewHolder>
        delegate.bindViewHolder(holder, getItem(position), position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return rowWidgetDelegate.createViewHolder(viewGroup)
    }
}
