/*
 * Shows a sandbox payment confirmation screen that is opened through a link whose query carries
 * the order token and the return URL. The activity reads those values, shows the token in the
 * confirmation text and passes a confirm tap to the presenter. It drives the presenter through
 * pause, resume and destroy, and the presenter calls back through showToast and returnToMerchant.
 * Cancel only closes the screen.
 */
package com.brivabex.revolutpay.ui.sandbox

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.ui.base.EdgeToEdgeActivity
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.navigator.internal.OpenUrlCommand

internal class SandboxConfirmationActivity : EdgeToEdgeActivity(), SandboxConfirmationPresenter.SandboxConfirmationView {

    /**
     * Lazy, so the presenter and its poller threads are created on first use, which in the normal
     * lifecycle is onResume.
     */
    private val presenter: SandboxConfirmationPresenter by lazy { SandboxConfirmationPresenter(this) }
    private val navigator = Navigator(this)

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun returnToMerchant(returnUrl: String?) {
        // Finishing before opening the URL keeps this screen from staying behind the merchant
        // page; a null or empty return URL only closes it.
        finish()
        if (!returnUrl.isNullOrEmpty()) {
            val uri = Uri.parse(returnUrl)
            navigator.execute(OpenUrlCommand(uri))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.internal_revolut_pay_sandbox_confirmation_activity)
        title = "Sandbox Payment Confirmation flow"

        // Both values are null when the launching intent has no data URI or lacks that parameter.
        val orderToken = intent.data?.getQueryParameter("orderToken")
        val returnUrl = intent.data?.getQueryParameter("returnUrl")

        val confirmText: TextView = findViewById(R.id.internalRevolutPay_confirmTextView)
        confirmText.text = getString(R.string.revolut_pay_confirmation_text, orderToken)

        val confirmPaymentButton: Button = findViewById(R.id.internalRevolutPay_confirmPaymentButton)
        confirmPaymentButton.setOnClickListener {
            presenter.confirmOrder(orderToken = orderToken ?: "", returnUrl = returnUrl)
        }

        val cancelPaymentButton: Button = findViewById(R.id.internalRevolutPay_cancelPaymentButton)
        cancelPaymentButton.setOnClickListener {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }
}
