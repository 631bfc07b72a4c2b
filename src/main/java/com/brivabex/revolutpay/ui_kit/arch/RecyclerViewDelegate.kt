/*
 * Creates and binds view holders for one data type on an adapter's behalf.
 */
package com.brivabex.revolutpay.ui_kit.arch

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal interface RecyclerViewDelegate<T, VH : RecyclerView.ViewHolder> {
    fun createViewHolder(parent: ViewGroup): VH
    fun bindViewHolder(holder: VH, data: T, position: Int)
}
