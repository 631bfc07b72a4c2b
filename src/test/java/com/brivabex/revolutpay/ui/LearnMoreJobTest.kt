/*
 * Follows the learn-more path from the promo banner. A tap on the description link records a start
 * of LearnMoreActivity, and the test builds that screen from the recorded intent. It then checks
 * the screen's title, its step rows, its legal link and its closing button.
 */
package com.brivabex.revolutpay.ui

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui.learn_more_activity.LearnMoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LearnMoreJobTest {

    /** Clicks the only link of a text view, as a tap on it would. */
    private fun TextView.clickLink() {
        (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java).single().onClick(this)
        // Runs the work the click posted to the main looper, so any activity start it makes is
        // recorded before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun learnMoreShowsTheOffersStepsOpensTheTermsAndCloses() {
        val host = BannerHost.open()
        host.get().viewById<TextView>(R.id.internalRevolutPromoBanner_descriptionTextView).clickLink()
        // Robolectric only records started activities, so the next screen is built by hand from
        // this intent below.
        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals(LearnMoreActivity::class.java.name, opened.component?.className)

        val screen = Robolectric.buildActivity(LearnMoreActivity::class.java, opened).setup().get()
        assertEquals("How to get £5 cashback", screen.textOf(R.id.internalRevolutPay_navbarTitle))
        val steps = screen.viewById<LinearLayout>(R.id.internalRevolutPay_stepsLayout)
        assertEquals(
            listOf("Enter your phone number to get an invite", "Create your account in the app", "Pay £10 or more with your new account"),
            (0 until steps.childCount).map { steps.getChildAt(it).findViewById<TextView>(R.id.internal_row_widget_title_text).text.toString() }
        )

        screen.viewById<TextView>(R.id.learn_more_footer).clickLink()
        val legal = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, legal.action)
        assertEquals("https://www.company.example/legal/pay-checkout/", legal.dataString)

        screen.viewById<View>(R.id.internalRevolutPay_large_action_button).performClick()
        // The large action button closes the screen rather than opening another one.
        assertTrue(screen.isFinishing)
    }
}
