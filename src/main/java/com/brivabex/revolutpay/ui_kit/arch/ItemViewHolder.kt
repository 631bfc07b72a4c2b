/*
 * Base RecyclerView holder that fills its view from one list item of type T.
 */
package com.brivabex.revolutpay.ui_kit.arch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brivabex.revolutpay.ui_kit.model.ListItem

abstract class ItemViewHolder<T: ListItem>(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}
