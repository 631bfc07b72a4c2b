/*
 * Models text to show as a string resource with format args and an optional link that covers the
 * whole text, or as a literal string. LinkSpan carries the id that a click hands back, the same id
 * ClauseClickData holds.
 */
package com.brivabex.revolutpay.ui_kit.model

/**
 * Text to show, resolved against a Context when it is applied to a TextView.
 */
sealed interface TextClause

/**
 * A string resource formatted with args. An arg that is itself a TextClause is resolved first and
 * keeps its link. With linkSpanData the whole text is one link.
 */
data class TextItem(
    val resId: Int,
    val args: List<Any> = emptyList(),
    val linkSpanData: LinkSpan? = null
) : TextClause

/**
 * Shown as given, with no resource lookup and no link.
 */
data class PlainTextClause(val text: String) : TextClause

/**
 * A link's id, handed back on click, and its colour; without a colour the TextView's link colour
 * is used.
 */
data class LinkSpan(val linkId: String, val color: Int? = null)
