/*
 * Shows the payment confirmation page in a WebView and routes its navigations to a presenter built
 * from the intent's InputData. The presenter attaches in onStart and detaches in onStop, and its
 * first attach loads the page. A back press marks the order abandoned before leaving.
 */
package com.brivabex.revolutpay.ui.webview

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.brivabex.revolutpay.R
import com.brivabex.revolutpay.data.cache.OrderStateCache
import com.brivabex.revolutpay.domain.UriResultParser
import com.brivabex.revolutpay.ui.base.EdgeToEdgeActivity
import com.brivabex.revolutpay.ui.navigator.Navigator
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.InputData
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.WebViewConfirmationPresenter
import com.brivabex.revolutpay.ui.webview.WebViewConfirmationContract.WebViewConfirmationView

internal class WebViewConfirmationActivity : EdgeToEdgeActivity(), WebViewConfirmationView {

    companion object {
        private fun createPresenter(activity: WebViewConfirmationActivity): WebViewConfirmationPresenterImpl = with(activity) {

            // Missing InputData makes the first presenter access throw, so the screen cannot start
            // without it.
            val inputData = intent.extras?.getParcelable<InputData>(WebViewConfirmationContract.INPUT_DATA_PARAM)
                ?: throw IllegalArgumentException("WebViewConfirmationContract.InputData not found")

            WebViewConfirmationPresenterImpl(
                inputData,
                Navigator(activity),
                ReturnUriChecker(
                    inputData.returnUrl,
                    UriResultParser()
                ),
                OrderStateCache
            )
        }
    }

    private lateinit var webView: WebView
    /**
     * Created on first use, normally in onStart. NONE is only correct because every access happens
     * on the main thread.
     */
    private val presenter: WebViewConfirmationPresenter by lazy(LazyThreadSafetyMode.NONE) { createPresenter(activity = this) }

    private val webViewClient = object : WebViewClient() {
        // True means the presenter consumed a return or cancel URL and the WebView skips loading
        // it. False, including for a null request, lets the page load normally.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                presenter.handleUrl(request?.url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After abandoning, the callback disables itself before re-dispatching. Otherwise
        // onBackPressed would call it again instead of running the default back behaviour.
        onBackPressedDispatcher.addCallback(owner = this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.abandonOrder()
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
        setContentView(R.layout.internal_revolut_pay_webview_activity)
        webView = findViewById(R.id.internalRevolutPay_webView)
        configureWebView(webView)
    }

    private fun configureWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        webView.webViewClient = webViewClient
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        // The view is detached before super.onStop, so the presenter does not call into a stopping
        // activity.
        presenter.detachView()
        super.onStop()
    }

    /**
     * Called only from the presenter's first attach, after onCreate has set the layout, so the
     * lookup by id finds the WebView.
     */
    override fun loadConfirmationUrl(confirmationUrl: String) {
        findViewById<WebView>(R.id.internalRevolutPay_webView).loadUrl(confirmationUrl)
    }

}
