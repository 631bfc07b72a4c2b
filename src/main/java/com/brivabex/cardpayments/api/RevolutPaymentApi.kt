/*
 * Holds the SDK's global configuration, builds the Intent that starts the card form, and turns
 * that activity's result back into a Result. init stores the environment and key in this
 * singleton. The Intent carries the order token, billing email and saved-card user type as extras.
 * mapIntentToResult delegates to the shared intent mapper.
 */
package com.brivabex.cardpayments.api

import android.content.Context
import android.content.Intent
import com.brivabex.cardpayments.cardpayment.CardPaymentActivity
import com.brivabex.cardpayments.core.api.UserType
import com.brivabex.cardpayments.factory.IntentFactory

/**
 * Entry point of the card payments SDK. [init] must run before a card payment screen is opened,
 * because the screen reads [environment] and [merchantPublicKey].
 */
object RevolutPaymentApi {

    /**
     * Reading either lateinit property before init throws UninitializedPropertyAccessException,
     * and the private setters leave init as the only writer.
     */
    lateinit var environment: Environment
        private set

    lateinit var merchantPublicKey: String
        private set

    /**
     * Calling init again replaces both values.
     */
    fun init(environment: Environment, merchantPublicKey: String) {
        this.environment = environment
        this.merchantPublicKey = merchantPublicKey
    }

    /**
     * The Intent that opens the card form for [orderToken]; start it for a result and pass that
     * result to [mapIntentToResult].
     */
    fun buildCardPaymentIntent(
        context: Context,
        orderToken: String,
        configuration: Configuration.CardPayment
    ): Intent = Intent(context, CardPaymentActivity::class.java)
        .putExtra("ORDER_PUBLIC_ID", orderToken)
        .putExtra("EMAIL_KEY", configuration.billingEmail)
        .putExtra("SAVE_PAYMENT_METHOD_FOR_KEY", configuration.userType?.value)

    /**
     * Null when the screen was closed without a result.
     */
    fun mapIntentToResult(resultCode: Int, data: Intent?): Result? =
        IntentFactory.INSTANCE.createIntentMapper().toResult(resultCode, data)

    sealed class Configuration {
        /**
         * @param billingEmail the customer's email; when null, the form asks for it
         * @param userType whom the card is saved for, or null to save nothing
         */
        data class CardPayment(val billingEmail: String?, val userType: UserType?) : Configuration()
    }
}
