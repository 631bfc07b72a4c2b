/*
 * Inflates a navigation bar layout holding a back arrow and a title, and exposes setters for the
 * title clause and the back click. Both constructors run initViews, which inflates into this view
 * and then looks up the two children. Because title and goBackButton are lateinit, the setters can
 * only be used once construction has finished.
 */
package com.brivabex.revolutpay.ui_kit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData

class NavBar : ConstraintLayout {

    private lateinit var title: RevPayTextView
    private lateinit var goBackButton: ImageView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.internal_revolut_pay_navbar, this)
        goBackButton = findViewById(R.id.internalRevolutPay_navbarBackArrow)
        title = findViewById(R.id.internalRevolutPay_navbarTitle)
    }

    fun setTitleClause(clause: TextClause, onClick: ((ClauseClickData) -> Unit)? = null) {
        title.setClause(clause, onClick)
    }

    fun setOnBackClickListener(clickListener: OnClickListener) {
        goBackButton.setOnClickListener(clickListener)
    }
}
