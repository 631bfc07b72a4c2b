/*
 * Turns TextClause models into styled text. resolve formats a TextItem's string resource with its
 * arguments, resolving nested clauses first so their links survive, and when the item is itself a
 * link it wraps the whole result in a click span. Clicks reach the caller's onClick with the link
 * id.
 */
package com.brivabex.revolutpay.ui_kit.ext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.brivabex.revolutpay.ui_kit.model.LinkSpan
import com.brivabex.revolutpay.ui_kit.model.PlainTextClause
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.model.TextItem
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData

/**
 * Shows the clause, or no text for null. A click on one of its links calls onClick with the
 * link's id.
 */
internal fun TextView.applyClause(clause: TextClause?, onClick: ((ClauseClickData) -> Unit)? = null) {
    text = clause?.resolve(context, onClick) ?: ""
}

/**
 * With no onClick, links in the clause are drawn, but clicking them does nothing.
 */
internal fun TextView.setTextClause(clause: TextClause) = applyClause(clause)

private fun TextClause.resolve(context: Context, onClick: ((ClauseClickData) -> Unit)?): CharSequence =
    when (this) {
        is PlainTextClause -> text
        is TextItem -> {
            // The recursion makes link arguments, such as the footer's terms and privacy items,
            // come back as Spanned values carrying their own click spans.
            val resolvedArgs = args.map { if (it is TextClause) it.resolve(context, onClick) else it }
            // Spanned args are formatted as plain text, then their spans are copied back in place.
            val formatArgs = resolvedArgs.map { if (it is Spanned) it.toString() else it }
            val result = SpannableStringBuilder(context.getString(resId, *formatArgs.toTypedArray()))
            resolvedArgs.filterIsInstance<Spanned>().forEach { arg ->
                val start = result.indexOf(arg.toString())
                if (start >= 0) {
                    TextUtils.copySpansFrom(arg, 0, arg.length, null, result, start)
                }
            }
            linkSpanData?.let {
                // The span covers the whole result, so a link item is clickable across all its
                // text; when it is nested, copySpansFrom moves the span to the argument's place in
                // the parent.
                result.setSpan(LinkClickSpan(it, onClick), 0, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            result
        }
    }

private class LinkClickSpan(
    private val link: LinkSpan,
    private val onClick: ((ClauseClickData) -> Unit)?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClick?.invoke(ClauseClickData(link.linkId))
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the TextPaint's link colour and an underline; a given colour then
        // overrides the colour only.
        super.updateDrawState(ds)
        link.color?.let { ds.color = it }
    }
}
