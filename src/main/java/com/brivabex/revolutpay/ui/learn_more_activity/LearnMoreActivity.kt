/*
 * Shows the cashback learn-more screen. onCreate inflates the layout, binds the views and renders
 * the footer in a theme accent color. It builds a presenter only when the launching intent carries
 * a CashbackData extra. The presenter is attached when the window attaches and detached when it
 * detaches; once attached, it calls back through showNavBarClause and showStep, and each step
 * becomes a RowWidget appended to stepsLayout. Footer link taps go to the presenter, while the
 * back arrow and the large button both just go back.
 */
package com.brivabex.revolutpay.ui.learn_more_activity

import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.di.DependencyContainer
import com.brivabex.revolutpay.ui.base.EdgeToEdgeActivity
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.utils.UriParser
import com.brivabex.revolutpay.ui_kit.delegate.RowWidgetDelegate
import com.brivabex.revolutpay.ui_kit.model.LinkSpan
import com.brivabex.revolutpay.ui_kit.model.TextClause
import com.brivabex.revolutpay.ui_kit.model.TextItem
import com.brivabex.revolutpay.ui_kit.utils.ClauseClickData
import com.brivabex.revolutpay.ui_kit.widget.NavBar
import com.brivabex.revolutpay.ui_kit.widget.RevPayTextView
import com.brivabex.revolutpay.ui_kit.widget.RowWidget
import com.brivabex.revolutpay.ui_kit.widget.large_action_button.LargeActionButton

class LearnMoreActivity : EdgeToEdgeActivity(), LearnMoreContract.LearnMoreView {

    /**
     * Carries the reward text, an optional minimum-transaction text and whether an
     * account-creation step is shown; the presenter builds the title and steps from these three
     * fields alone, and the hand-written Parcelable lets it travel in the intent.
     */
    data class CashbackData(val cashRewardString: String, val minTransactionString: String?,
                            val needsAccountCreation: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the read order in createFromParcel; the Boolean is
         * written as an Int, 1 for true and 0 for false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(cashRewardString)
            dest.writeString(minTransactionString)
            dest.writeInt(if (needsAccountCreation) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {
            return other is CashbackData && cashRewardString == other.cashRewardString &&
                minTransactionString == other.minTransactionString &&
                needsAccountCreation == other.needsAccountCreation
        }

        companion object CREATOR : Parcelable.Creator<CashbackData> {
            override fun createFromParcel(parcel: Parcel): CashbackData {
                // Reads back in write order; the first string is forced non-null, so a parcel
                // holding null there throws, while a null minTransactionString comes back as null.
                return CashbackData(parcel.readString()!!, parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CashbackData?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object {
        const val EXTRA_CASHBACK_DATA = "cashbackData"
    }

    private lateinit var button: LargeActionButton
    private lateinit var footer: RevPayTextView
    private lateinit var navbar: NavBar
    /**
     * Stays null when the intent lacks the extra; then every presenter call below is skipped, so
     * no title or steps appear and footer taps do nothing.
     */
    private var presenter: LearnMoreContract.LearnMorePresenter? = null

    private lateinit var stepsLayout: LinearLayout

    /**
     * Each call appends a new row, so repeated calls add rows rather than replacing the earlier
     * ones.
     */
    override fun showStep(model: RowWidgetDelegate.RowModel) {
        val rowWidget = RowWidget(this)
        val viewHolder = RowWidgetDelegate.RowViewHolder(rowWidget)
        viewHolder.bind(model)
        stepsLayout.addView(rowWidget)
    }

    /**
     * Builds the footer text with one embedded link whose id matches the presenter's
     * terms-and-conditions id, which is how onFooterClick recognises the tap.
     */
    private fun renderFooter(linkColor: Int?) {
        footer.setClause(TextItem(
                R.string.revolut_upsell_widget_learn_more_footer,
                listOf(TextItem(R.string.revolut_upsell_widget_learn_more_footer_link,
                        linkSpanData = LinkSpan(LearnMoreActivityPresenter.TERMS_AND_CONDITIONS_LINK_ID,
                                color = linkColor))
                )
        )) {
            forwardFooterClick(it)
        }
    }

    private fun forwardFooterClick(clickData: ClauseClickData) {
        presenter?.onFooterClick(clickData)
    }

    override fun showNavBarClause(clause: TextClause) {
        navbar.setTitleClause(clause)
    }

    private fun onNavBarBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Attaching here rather than in onCreate means the presenter's view callbacks run only after
     * the views have been found and the footer rendered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(DependencyContainer.themeProvider.getTheme())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.internal_revolut_pay_activity_learn_more_layout)
        button = findViewById(R.id.learn_more_button)
        footer = findViewById(R.id.learn_more_footer)
        navbar = findViewById(R.id.internalRevolutPay_learnMoreNavBar)
        stepsLayout = findViewById(R.id.internalRevolutPay_stepsLayout)
        val cashbackData = intent.getParcelableExtra<CashbackData>(EXTRA_CASHBACK_DATA)
        if (cashbackData != null) {
            presenter = LearnMoreActivityPresenter(Navigator(this), UriParser(), cashbackData)
        }
        // The accent color is read from the current theme's styled attributes, with a fixed
        // fallback color when the attribute is absent; the TypedArray is recycled right after that
        // single read.
        val styling = theme.obtainStyledAttributes(R.styleable.PromoBannerWidget)
        renderFooter(styling.getColor(R.styleable.PromoBannerWidget_revolutPay_ColorAccent, Color.parseColor("#0666EB")))
        styling.recycle()
        navbar.setOnBackClickListener { onNavBarBackClick(it) }
        button.setOnClickListener { onLearnMoreButtonClick(it) }
    }

    private fun onLearnMoreButtonClick(view: View) {
        onBackPressed()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter?.detachView()
    }
}
