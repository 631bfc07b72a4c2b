/*
 * Adapts the generic delegate calls to type-specific hooks: createViewHolder forwards to
 * onCreateViewHolder and bindViewHolder to bind. Implementers therefore write only those two and
 * getLayoutId.
 */
package com.brivabex.revolutpay.ui_kit.arch

import android.view.ViewGroup
import com.brivabex.revolutpay.ui_kit.model.ListItem

/**
 * A RecyclerViewDelegate for one ListItem type; adapters call it through the RecyclerViewDelegate
 * members.
 */
internal interface ItemDelegate<T : ListItem, VH : ItemViewHolder<T>> : RecyclerViewDelegate<T, VH> {
    fun getLayoutId(): Int
    fun onCreateViewHolder(parent: ViewGroup): VH
    fun bind(holder: VH, data: T, position: Int)

    override fun createViewHolder(parent: ViewGroup): VH = onCreateViewHolder(parent)

    override fun bindViewHolder(holder: VH, data: T, position: Int) = bind(holder, data, position)
}
