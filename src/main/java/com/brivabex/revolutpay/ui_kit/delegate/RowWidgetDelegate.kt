/*
 * Adapts list rows to RowWidget views. RowModel carries the title, optional subtitle, the main
 * image with its size and an optional badge. The delegate creates a full-width RowWidget per
 * holder. On each bind it copies the model into the widget and wires clicks back to the onClick
 * property.
 */
package com.brivabex.revolutpay.ui_kit.delegate

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui_kit.arch.ItemDelegate
import com.brivabex.revolutpay.ui_kit.arch.ItemViewHolder
import com.brivabex.revolutpay.ui_kit.model.ImageSource
import com.brivabex.revolutpay.ui_kit.model.ListItem
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.widget.RowWidget

class RowWidgetDelegate : ItemDelegate<RowWidgetDelegate.RowModel, RowWidgetDelegate.RowViewHolder> {

    data class RowModel(
        override val listId: String,
        val title: TextClause,
        val subtitle: TextClause? = null,
        val mainImage: MainImage,
        val badgeImage: ImageSource? = null
    ) : ListItem

    /**
     * Sealed, so the size choice in bind must cover every variant.
     */
    sealed class MainImage {
        abstract val image: ImageSource
        data class Image40(override val image: ImageSource) : MainImage()
        data class Image24(override val image: ImageSource) : MainImage()
    }

    override fun getLayoutId(): Int = R.layout.internal_row_widget

    /**
     * The widget is built in code rather than inflated. It gets match-parent width and
     * wrap-content height.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RowViewHolder =
        RowViewHolder(RowWidget(parent.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        })

    override fun bind(holder: RowViewHolder, data: RowModel, position: Int) {
        holder.bind(data)
        // The listener is replaced on every bind, so a recycled holder reports the row currently
        // bound. It reads onClick when the click happens, so reassigning onClick affects rows
        // already bound.
        holder.setOnRowClick { onClick(data) }
    }

    /**
     * Default is a no-op, so clicks are ignored until a handler is assigned.
     */
    var onClick: (RowModel) -> Unit = {}

    class RowViewHolder(private val rowWidget: RowWidget) : ItemViewHolder<RowModel>(rowWidget) {

        override fun bind(item: RowModel) {
            rowWidget.setTitle(item.title)
            rowWidget.setSubtitle(item.subtitle)
            // Image40 passes 40 and Image24 passes 24 before the image itself is set.
            rowWidget.setImageSize(
                when (item.mainImage) {
                    is MainImage.Image40 -> 40
                    is MainImage.Image24 -> 24
                }
            )
            rowWidget.setMainImage(item.mainImage.image)
            rowWidget.setBadgeImage(item.badgeImage)
        }

        fun setOnRowClick(listener: View.OnClickListener) {
            rowWidget.setOnClickListener(listener)
        }
    }

}
