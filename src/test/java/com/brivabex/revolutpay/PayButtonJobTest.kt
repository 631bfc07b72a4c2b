/*
 * Checks the pay button's look and its box text. Buttons are built either through the constructor
 * with an attribute set, as XML inflation would, or through provideButton with ButtonParams. The
 * test then reads the background drawable and the box text view from inside them. Box text that
 * needs an offer arrives from the server in the background, so that check waits for it, while
 * fixed text and a hidden box are read at once.
 */
package com.brivabex.revolutpay

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brivabex.revolutpay.api.RevolutPayEnvironment.SANDBOX
import com.brivabex.revolutpay.api.params.BoxText
import com.brivabex.revolutpay.api.params.BoxTextCurrency
import com.brivabex.revolutpay.api.params.ButtonParams
import com.brivabex.revolutpay.api.params.Radius
import com.brivabex.revolutpay.api.params.Size
import com.brivabex.revolutpay.api.params.Variant
import com.brivabex.revolutpay.api.params.VariantModes
import com.brivabex.revolutpay.api.revolutPay
import com.brivabex.revolutpay.ui.button.RevolutPayButton
import com.brivabex.revolutpayments.RevolutPayments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.payments.PaymentServer
import stubs.payments.PaymentServer.Endpoint

/** Job 11: the pay button, inflated from XML or given by `provideButton`. */
class PayButtonJobTest : PayJobHost() {

    /**
     * Builds the button in the merchant activity from pairs of attribute id and string value.
     */
    private fun inflate(vararg attributes: Pair<Int, String>) = RevolutPayButton(
        merchant, Robolectric.buildAttributeSet().apply { attributes.forEach { addAttribute(it.first, it.second) } }.build()
    )

    private val RevolutPayButton.box get() = findViewById<TextView>(R.id.internalRevolutPay_box)

    /**
     * The layout's background is cast to GradientDrawable, so any other drawable type fails the
     * test with a cast error.
     */
    private fun RevolutPayButton.background() =
        findViewById<View>(R.id.internalRevolutPay_buttonLayout).background as GradientDrawable

    private fun color(id: Int) = merchant.getColor(id)

    @Test
    fun variantOfTheThemeModeAndRadiusGiveTheButtonItsStyleAndBackground() {
        val attributes = arrayOf(
            R.attr.revolutPay_VariantLightTheme to "Light", R.attr.revolutPay_VariantDarkTheme to "Dark",
            R.attr.revolutPay_Radius to "Large", R.attr.revolutPay_Size to "Small"
        )
        // Large radius gives 32 dp, so the corner radius is 32 times the display density. In day
        // mode, with Light as the light-theme variant, the button is black.
        val byDay = inflate(*attributes).background()
        val density = merchant.resources.displayMetrics.density
        assertEquals(32 * density, byDay.cornerRadius)
        assertEquals(color(R.color.internalRevolutPay_black), (byDay.color as ColorStateList).defaultColor)

        // After the night qualifier is added, a button built on the application uses the
        // dark-theme variant, Dark, and is white.
        RuntimeEnvironment.setQualifiers("+night")
        val byNight = RevolutPayButton(
            RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().apply { attributes.forEach { addAttribute(it.first, it.second) } }.build()
        ).background()
        assertEquals(color(R.color.internalRevolutPay_white), (byNight.color as ColorStateList).defaultColor)
    }

    @Test
    fun boxTextShowsTheStandInOfferForTheCurrencyOrTheFixedTextOrNothing() {
        init(SANDBOX)
        // An EUR offer of 1_500 on the server shows as up to €15.
        PaymentServer.setCashbackOffer("EUR", 1_500)
        val offer = inflate(R.attr.revolutPay_BoxText to "GetCashbackValue", R.attr.revolutPay_BoxTextCurrency to "EUR")
        fun provide(size: Size, boxText: BoxText) = RevolutPayments.revolutPay.provideButton(
            merchant, ButtonParams(Radius.SMALL, size, VariantModes(Variant.DARK, Variant.LIGHT), boxText, BoxTextCurrency.GBP)
        )
        val extraSmall = provide(Size.EXTRA_SMALL, BoxText.GET_CASHBACK_VALUE)
        val none = provide(Size.LARGE, BoxText.NONE)
        // Adding the buttons to the activity's content view attaches them, which isShown needs
        // before it can report true.
        merchant.setContentView(LinearLayout(merchant).apply { addView(offer); addView(extraSmall); addView(none) })

        // Waits until the box is shown, then reads its text.
        assertEquals("Up to €15 cashback", waitFor("the offer") { offer.box.text.takeIf { offer.box.isShown } }.toString())
        // Extra-small size gives 8 dp corners, and its box shows the fixed text Cashback even
        // though it asks for the cashback value. NONE hides the box entirely.
        assertEquals(8 * merchant.resources.displayMetrics.density, extraSmall.background().cornerRadius)
        assertEquals(color(R.color.internalRevolutPay_white), (extraSmall.background().color as ColorStateList).defaultColor)
        assertEquals("Cashback", extraSmall.box.text.toString())
        assertTrue(extraSmall.box.isShown)
        assertEquals(View.GONE, none.box.visibility)
        // Only one offer request was made, for EUR, so the GBP button got its text without asking
        // the server.
        assertEquals(listOf("EUR"), PaymentServer.requests(Endpoint.CASHBACK_OFFER_SIMPLIFIED).map { it.requestUrl?.queryParameter("currency") })
    }
}
