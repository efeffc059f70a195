/*
 * Robolectric test that saves a session for user 7 at centre 3, then launches
 * WebViewPaymentsActivity once per premium type sent in the URL_PREMIUM_TYPE extra. For each
 * launch it checks the URL the web view loaded, that JavaScript and DOM storage are on, and that
 * pb_sync shows until the web view client reports the page finished.
 */
package com.zalnerix.wallet.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.wallet.UrlsPremiumType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewPaymentsActivityTest {

    @After
    fun tearDown() {
        // Clears Koin's global context so the next test's application can start it again.
        stopKoin()
    }

    @Test
    fun loadsThePageOfEachTypeForTheMemberAndCentre() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The expected URLs below carry these values as idCenter=3 and idUser=7.
        SessionStore(context).save(Session(userId = 7, centerId = 3))
        val base = "http://127.0.0.1:8089/payments/"
        // The PAYMENT type expects the bare base URL, with no query.
        mapOf(
            UrlsPremiumType.SERVICES.id to "${base}services?idCenter=3&idUser=7",
            UrlsPremiumType.CREDITS.id to "${base}credits?idCenter=3&idUser=7",
            UrlsPremiumType.FEE.id to "${base}fee?idCenter=3&idUser=7",
            UrlsPremiumType.PAYMENT.id to base
        ).forEach { (type, url) ->
            val intent = Intent(context, WebViewPaymentsActivity::class.java).putExtra("URL_PREMIUM_TYPE", type)
            ActivityScenario.launch<WebViewPaymentsActivity>(intent).onActivity { activity ->
                val webView = activity.findViewById<WebView>(R.id.webview_payments)
                assertEquals(url, shadowOf(webView).lastLoadedUrl)
                assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled)
                val progress = activity.findViewById<View>(R.id.pb_sync)
                assertEquals(View.VISIBLE, progress.visibility)
                // Robolectric's web view loads nothing, so the test calls the page-finished
                // callback itself.
                shadowOf(webView).webViewClient.onPageFinished(webView, url)
                assertEquals(View.GONE, progress.visibility)
            }
        }
    }
}
