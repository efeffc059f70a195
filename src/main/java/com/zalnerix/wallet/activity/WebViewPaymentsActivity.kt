/*
 * Opens a payment page in a WebView. An int extra picks which URL the view model builds, a spinner
 * shows until a page finishes loading, and the close icon acts as back. The nested client hides
 * the spinner and keeps links to one host loading inside the view.
 */
package com.zalnerix.wallet.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import app.wallet.viewmodel.LoginContextViewModel
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.wallet.UrlsPremiumType
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebViewPaymentsActivity : AppCompatActivity() {
    private val viewModel: LoginContextViewModel by viewModel<LoginContextViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview_payments)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            onBackPressed()
        }
        findViewById<ProgressBar>(R.id.pb_sync).visibility = ProgressBar.VISIBLE
        // A missing extra yields -1, and any value not matching one of the three type ids falls to
        // the URL without query string.
        val urlPremiumType = intent.getIntExtra("URL_PREMIUM_TYPE", -1)
        val urlPayment =
            when (urlPremiumType) {
                UrlsPremiumType.SERVICES.id -> {
                    viewModel.getCompleteServicesUrl()
                }
                UrlsPremiumType.CREDITS.id -> {
                    viewModel.getCompleteCreditsUrl()
                }
                UrlsPremiumType.FEE.id -> {
                    viewModel.getCompleteFeeUrl()
                }
                else -> {
                    viewModel.getCompleteUrlWithoutQueryString()
                }
            }
        // Settings and client are set before loadUrl, so the first page already loads with them.
        findViewById<WebView>(R.id.webview_payments).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webview_payments).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webview_payments).webViewClient = PaymentsWebViewClient(findViewById<ProgressBar>(R.id.pb_sync))
        findViewById<WebView>(R.id.webview_payments).loadUrl(
            urlPayment
        )
    }

    class PaymentsWebViewClient(private val progressBar: View) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            progressBar.visibility = ProgressBar.GONE
        }

        /**
         * For the one listed host the URL is loaded explicitly and true is returned. Any other
         * URL, including one with no parsable host, returns false and is left to the WebView's
         * default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if ("www.payments.example" == Uri.parse(url).host) {
                view.loadUrl(url)
                true
            } else {
                false
            }
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
