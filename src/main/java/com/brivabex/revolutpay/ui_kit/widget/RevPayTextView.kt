/*
 * A text view whose setClause applies a TextClause with an optional click callback and then
 * installs LinkMovementMethod, which clickable spans in the text need in order to respond to taps.
 */
package com.brivabex.revolutpay.ui_kit.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.brivabex.revolutpay.ui_kit.ext.applyClause
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData

class RevPayTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setClause(clause: TextClause?, onClick: ((ClauseClickData) -> Unit)? = null) {
        applyClause(clause, onClick)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
