/*
 * Inflates a search bar with a text field, a search icon and a navigation icon. Tapping the search
 * icon focuses the field and opens the keyboard. Every text change is forwarded to the search
 * listener, and handling the navigation click is left to the caller.
 */
package com.brivabex.revolutpay.ui_kit.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui_kit.ext.showKeyboard

class SearchNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Null until setSearchInputListener runs, so text typed before that reaches no one.
     */
    private var searchListener: ((String) -> Unit)? = null

    private val searchEditText: EditText
    private val searchIconView: View
    private val navigationIconView: View

    init {
        inflate(context, R.layout.internal_search_nav_bar, this)
        searchEditText = findViewById(R.id.internal_search_nav_bar_edittext)
        searchIconView = findViewById(R.id.internal_search_nav_bar_search_icon)
        navigationIconView = findViewById(R.id.internal_search_nav_bar_navigation_icon)
        searchIconView.setOnClickListener {
            searchEditText.requestFocus()
            searchEditText.showKeyboard()
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the whole current text on each change, including an empty string when the
                // field is cleared.
                searchListener?.invoke(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setOnNavigationClick(onClick: OnClickListener) {
        navigationIconView.setOnClickListener(onClick)
    }

    fun setSearchInputListener(listener: (String) -> Unit) {
        searchListener = listener
    }
}
