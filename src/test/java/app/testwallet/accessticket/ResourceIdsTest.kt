/*
 * Checks that fixed resource ids written as constants still point at the right entries in the
 * compiled resource table. It covers the app's R and the R classes of both SDKs. Each id is turned
 * back into its type and entry name through Resources, so a constant that points at another
 * resource fails the assertion, and one that points at no resource throws NotFoundException.
 */
package app.testwallet.accessticket

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.brivabex.cardpayments.ui.R as CardR
import com.brivabex.revolutpay.R as PayR

/** The hand-written R classes keep their ids: each one names the same resource in the compiled table. */
@RunWith(RobolectricTestRunner::class)
class ResourceIdsTest {

    /**
     * The application's resources merge the libraries' resources into one table, so ids from all
     * three R classes resolve here.
     */
    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun handWrittenIdsNameTheCompiledResources() {
        // Style entries carry dots in their names, such as Theme.RevolutPay, while their R fields
        // use underscores instead.
        mapOf(
            R.layout.revolut_pay_button_layout to "layout/revolut_pay_button_layout",
            R.id.revolut_pay_button to "id/revolut_pay_button",
            R.style.AppTheme to "style/AppTheme",
            CardR.layout.revolut_cp_activity_checkout to "layout/revolut_cp_activity_checkout",
            CardR.id.revolut_cp_pay_button to "id/revolut_cp_pay_button",
            CardR.string.revolut_card_payments_field_card_number to "string/revolut_card_payments_field_card_number",
            CardR.drawable.revolut_cp_icn_24_logo_visa to "drawable/revolut_cp_icn_24_logo_visa",
            CardR.style.Theme_RevolutPayment to "style/Theme.RevolutPayment",
            PayR.layout.internal_revolut_pay_button_layout to "layout/internal_revolut_pay_button_layout",
            PayR.attr.revolutPay_Size to "attr/revolutPay_Size",
            PayR.string.revolut_pay_confirmation_text to "string/revolut_pay_confirmation_text",
            PayR.style.Theme_RevolutPay to "style/Theme.RevolutPay",
        ).forEach { (id, name) ->
            assertEquals(name, "${resources.getResourceTypeName(id)}/${resources.getResourceEntryName(id)}")
        }
    }
}
