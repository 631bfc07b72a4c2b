/*
 * Tells DiffUtil that items with the same listId are the same row, and that a row needs rebinding
 * only when its item no longer equals the old one.
 */
package com.brivabex.revolutpay.ui.picker

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.brivabex.revolutpay.ui_kit.model.ListItem

internal object ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem.listId == newItem.listId

    // Items are data classes, so equals compares their contents.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
        oldItem == newItem
}
