package com.brivabex.revolutpay

import android.net.Uri
import com.brivabex.revolutpay.api.RevolutPayEnvironment
import com.brivabex.revolutpay.api.params.Customer
import com.brivabex.revolutpay.data.cache.OrderStateCache
import com.brivabex.revolutpay.domain.model.LocalOrderState
import com.brivabex.revolutpay.revolutpay.RevolutPaySdk
import com.brivabex.revolutpay.ui.utils.RevolutPayUrlBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmationTest {

    private val returnUri = Uri.parse("https://redirect.example/event")

    @Test
    fun confirmationUrlCarriesOnlyTheCustomerFieldsThatAreKnown() {
        RevolutPaySdk.configure(RevolutPayEnvironment.SANDBOX, returnUri, "pk", false, Customer(name = "Ann Lee"))
        val uri = RevolutPayUrlBuilder.buildUri("order", "session", "pk", false, true, "en")

        assertEquals("sandbox-merchant.brivabex.com", uri.host)
        assertEquals("Ann Lee", uri.getQueryParameter("customer.name"))
        assertEquals(returnUri.toString(), uri.getQueryParameter("returnUrl"))
        assertEquals("merchant", uri.getQueryParameter("saveFor"))
        assertFalse(uri.toString(), uri.toString().contains("=null"))
        assertFalse(uri.queryParameterNames.contains("customer.email"))
    }

    @Test
    fun returnUriMarksTheOrderAbandonedOnlyWhenItTellsOfACancel() {
        RevolutPaySdk.handleReturnUri(Uri.parse("$returnUri?_rp_oid=paid-order"))
        assertEquals(LocalOrderState.InProgress, OrderStateCache.getOrderState("paid-order"))

        RevolutPaySdk.handleReturnUri(Uri.parse("$returnUri?_rp_oid=left-order&_rp_dos=1"))
        assertEquals(LocalOrderState.Abandoned, OrderStateCache.getOrderState("left-order"))
    }
}
