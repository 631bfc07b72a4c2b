/*
 * Checks that every payment result survives the trip back to the caller. The intent mapper turns
 * each result into a result code and intent, and the intent is parcelled and read back as between
 * activities. The public API must then map code and intent back to an equal result. A missing
 * intent gives no result, whatever the code.
 */
package com.brivabex.cardpayments

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import com.brivabex.cardpayments.api.Result
import com.brivabex.cardpayments.api.RevolutPaymentApi
import com.brivabex.cardpayments.core.api.DeclineReason
import com.brivabex.cardpayments.core.api.FailureReason
import com.brivabex.cardpayments.factory.IntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The result's way from the card form back to the caller, through a parcelled activity result. */
@RunWith(RobolectricTestRunner::class)
class CardPaymentResultIntentTest {

    /**
     * Writes the intent into a parcel and reads a new one from position zero, setting the extras
     * class loader before the extras are read. A null intent stays null.
     */
    private fun deliver(intent: Intent?): Intent? = intent?.let {
        val parcel = Parcel.obtain()
        it.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(javaClass.classLoader) }
            .also { parcel.recycle() }
    }

    @Test
    fun everyResultComesBackThroughItsResultCode() {
        val mapper = IntentFactory.INSTANCE.createIntentMapper()
        mapOf(
            Result.Error.ApiError(1002, "err") to 1000,
            Result.Error.NetworkError(503, "down") to 1001,
            Result.Error.GenericError(null, "boom") to 1002,
            Result.Authorised to 1003,
            Result.Failed(FailureReason.EXPIRED_CARD) to 1004,
            Result.Declined(DeclineReason.DO_NOT_HONOUR) to 1005,
            Result.Error.OrderNotAvailable to 1006,
            Result.Error.OrderNotFound to 1007,
            Result.Error.TimeoutError to 1009
        ).forEach { (result, code) ->
            val (resultCode, intent) = mapper.toResultCodeAndIntent(result)
            // Each result has its own expected code, and the round trip must restore it exactly,
            // reasons and messages included.
            assertEquals(code, resultCode)
            assertEquals(result, RevolutPaymentApi.mapIntentToResult(resultCode, deliver(intent)))
        }
        // 1005, the declined code above, still gives null without its intent.
        assertNull(RevolutPaymentApi.mapIntentToResult(Activity.RESULT_CANCELED, null))
        assertNull(RevolutPaymentApi.mapIntentToResult(1005, null))
    }
}
