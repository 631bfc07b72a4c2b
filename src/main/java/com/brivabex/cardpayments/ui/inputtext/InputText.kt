/*
 * A vertical LinearLayout around an EditText: a label on top, a row holding the field and two
 * icons, and a helper text below. The setters keep a little state (placeholder, quick-clear flag,
 * focus listener). The two private update functions recompute the hint and the clear-icon
 * visibility from that state whenever focus, text, enablement or a setter changes it. Callers
 * reach the EditText only through these methods; text is read-only here and is changed with
 * setText.
 */
package com.brivabex.cardpayments.ui.inputtext

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.brivabex.cardpayments.ui.R

/**
 * A text field with a label above it, a brand icon and a quick-clear button beside it and a helper
 * (error) text below it. It builds its own views, so it needs no layout.
 */
class InputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val label = TextView(context)
    private val editText = EditText(context)
    private val secondaryIcon = ImageView(context).apply { isVisible = false }
    private val quickClearIcon = ImageView(context).apply { isVisible = false }
    private val helper = TextView(context).apply { isVisible = false }
    /**
     * Captured once at construction, before any setError call, so setError(false) restores the
     * helper's original colours rather than the error colour.
     */
    private val helperColors = helper.textColors

    private var quickClearEnabled = false
    private var placeholder: String? = null
    private var placeholderWithoutFocus = false
    private var focusListener: ((Boolean) -> Unit)? = null

    val text: CharSequence
        get() = editText.text

    var inputType: Int
        get() = editText.inputType
        set(value) {
            editText.inputType = value
        }

    var isSingleLine: Boolean
        get() = editText.isSingleLine
        set(value) {
            editText.isSingleLine = value
        }

    init {
        orientation = VERTICAL
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Width 0 with weight 1 gives the field all the row width left after the two icons.
            addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(secondaryIcon)
            addView(quickClearIcon)
        }
        addView(label)
        addView(row)
        addView(helper)
        // The placeholder is refreshed before the outside listener runs, so that listener already
        // sees the updated hint.
        editText.setOnFocusChangeListener { _, hasFocus ->
            updatePlaceholder()
            focusListener?.invoke(hasFocus)
        }
        // Runs after every change, including setText and the clear button, so the clear icon
        // appears once text exists and hides when the field is emptied.
        editText.doAfterTextChanged { updateQuickClear() }
        quickClearIcon.setOnClickListener { editText.text.clear() }
    }

    fun addTextWatcher(watcher: TextWatcher) = editText.addTextChangedListener(watcher)

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnFocusChangedListener(listener: (Boolean) -> Unit) {
        focusListener = listener
    }

    fun setText(text: CharSequence?) = editText.setText(text)

    fun setLabel(label: String) {
        this.label.text = label
    }

    /**
     * Shown in the empty field; with [showWithoutFocus] false only while the field has focus.
     */
    fun setPlaceholder(text: String, showWithoutFocus: Boolean) {
        placeholder = text
        placeholderWithoutFocus = showWithoutFocus
        updatePlaceholder()
    }

    /**
     * Null hides the helper text.
     */
    fun setHelperText(text: String?) {
        helper.text = text
        helper.isVisible = text != null
    }

    fun setError(isError: Boolean) {
        if (isError) {
            helper.setTextColor(ContextCompat.getColor(context, R.color.revolut_cp_inputError))
        } else {
            helper.setTextColor(helperColors)
        }
    }

    fun setEnableQuickClear(enabled: Boolean) {
        quickClearEnabled = enabled
        if (enabled) quickClearIcon.setImageResource(R.drawable.revolut_cp_icn_24_cross_circle)
        updateQuickClear()
    }

    fun setInputFilters(filters: List<InputFilter>) {
        // Replaces every filter on the EditText, so any filter not in the list, such as an earlier
        // length limit, is dropped.
        editText.filters = filters.toTypedArray()
    }

    /**
     * Takes the keys of [config]; the length stays with the input filters.
     */
    fun setMaskingDelegate(config: InputTextConfig) {
        editText.keyListener = config.keyListener
    }

    /**
     * Null hides the icon.
     */
    fun setSecondaryIconImageRes(res: Int?) {
        if (res == null) secondaryIcon.setImageDrawable(null) else secondaryIcon.setImageResource(res)
        secondaryIcon.isVisible = res != null
    }

    /**
     * Quick clear also requires the view to be enabled, so disabling hides the icon even when text
     * is present.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        updateQuickClear()
    }

    private fun updatePlaceholder() {
        // Example: placeholder "MM/YY" with showWithoutFocus false sets the hint only while the
        // field is focused and null otherwise; with no placeholder set, the hint stays null.
        editText.hint = placeholder?.takeIf { placeholderWithoutFocus || editText.hasFocus() }
    }

    private fun updateQuickClear() {
        quickClearIcon.isVisible = quickClearEnabled && isEnabled && editText.text.isNotEmpty()
    }
}
