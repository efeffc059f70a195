/*
 * Robolectric tests of WalletActivity: which tabs the saved centre settings produce, the header,
 * the points tab with its two requests, and the plans tab with its subscriptions and the credits
 * payment. `signIn` saves a session, and `openWallet` then builds and resumes a fresh activity and
 * passes the tab titles to the test. It also passes a function that looks up the fragment the nav
 * host shows at the moment of each call. A test that calls `signIn` more than once overwrites the
 * session before each new activity. The failure test replaces LoyaltyApi in Koin before the
 * activity is built, so the activity gets the failing version.
 */
package com.zalnerix.wallet.activity

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import app.features.wallet.ui.PlansAndCreditsFragment
import app.features.wallet.ui.PointsFragment
import app.wallet.waitUntil
import com.google.android.material.tabs.TabLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.loyalty.LoyaltyApi
import com.zalnerix.common.entities.api.UserProfile
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import com.zalnerix.common.entities.api.settings.CenterPermission
import com.zalnerix.common.entities.api.settings.CenterSettings
import com.zalnerix.common.entities.api.settings.PremiumSettings
import com.zalnerix.common.entities.api.wallet.UrlsPremiumType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import stubs.server.ReplacementServer
import stubs.server.WalletArea
import wallet.ui.adapter.PlanSubscriptionAdapter
import wallet.ui.adapter.PlanSubscriptionViewHolder
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class WalletActivityTest {

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs in member 1 (Ana García) at a centre with these features. */
    private fun signIn(loyalty: Boolean, premium: Boolean, premiumService: Boolean) =
        SessionStore(ApplicationProvider.getApplicationContext()).save(
            Session(
                userId = 1, centerId = 3, profile = UserProfile("Ana", "García"),
                centerSettings = CenterSettings(CenterPermission(loyalty, premium)),
                premiumSettings = PremiumSettings(premiumService)
            )
        )

    /** Opens the wallet and hands over its tabs and the tab screen shown. */
    private fun openWallet(block: (WalletActivity, List<String>, () -> Fragment?) -> Unit) {
        // `setup()` runs create, start and resume synchronously, so the tabs exist when their
        // titles are read.
        Robolectric.buildActivity(WalletActivity::class.java).setup().get().let { activity ->
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_wallet) as NavHostFragment
            val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
            val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
            // The lambda looks the fragment up on every call, so it follows tab changes instead of
            // keeping the first screen.
            block(activity, titles) { host.childFragmentManager.findFragmentById(R.id.frame_main_wallet) }
        }
    }

    @Test
    fun tabsFollowTheCentreSettings() {
        signIn(loyalty = false, premium = true, premiumService = false)
        openWallet { activity, titles, _ ->
            assertEquals(emptyList<String>(), titles)
            assertTrue(activity.isFinishing)
        }
        signIn(loyalty = true, premium = true, premiumService = false)
        openWallet { _, titles, shown ->
            assertEquals(listOf("Points"), titles)
            assertTrue(shown() is PointsFragment)
        }
        signIn(loyalty = false, premium = true, premiumService = true)
        openWallet { _, titles, shown ->
            assertEquals(listOf("Plans and credits"), titles)
            assertTrue(shown() is PlansAndCreditsFragment)
        }
    }

    @Test
    fun bothTabsTheNameAndTheHeaderCloses() {
        signIn(loyalty = true, premium = true, premiumService = true)
        openWallet { activity, titles, _ ->
            assertEquals(listOf("Points", "Plans and credits"), titles)
            // The name joins the profile's first and last name with a space.
            assertEquals("Ana García", activity.findViewById<TextView>(R.id.tv_wallet_name).text)
            activity.findViewById<View>(R.id.iv_left_toolbar).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun pointsTabShowsThePointsAndTheLoyaltyApp() {
        signIn(loyalty = true, premium = false, premiumService = false)
        openWallet { activity, _, _ ->
            val button = activity.findViewById<Button>(R.id.btn_external_app)
            val points = activity.findViewById<TextView>(R.id.tv_points)
            // The points and the loyalty app come from two requests: wait for both
            waitUntil { button.visibility == View.VISIBLE && points.text.isNotEmpty() }
            // 350 is the member's points on the stub server.
            assertEquals("350", points.text)
            assertEquals("Club rewards", button.text)
        }
    }

    @Test
    fun failedPointsShowNoneAndAnErrorDataMessageIsShown() {
        // With no external apps on the server, the loyalty-app request finds none, which produces
        // the toast checked below.
        WalletArea.externalApps.clear()
        loadKoinModules(module(override = true) {
            single<LoyaltyApi> {
                // The override delegates every call to the Retrofit-built API except
                // `getLoyaltyPoints`, which returns a deferred that has already failed with an
                // IOException.
                object : LoyaltyApi by get<Retrofit>().create(LoyaltyApi::class.java) {
                    override fun getLoyaltyPoints(url: String): Deferred<PointsRewards> =
                        CompletableDeferred<PointsRewards>().apply { completeExceptionally(IOException("No connection")) }
                }
            }
        })
        signIn(loyalty = true, premium = false, premiumService = false)
        openWallet { activity, _, _ ->
            waitUntil { ShadowToast.getLatestToast() != null }
            assertEquals("The centre has no loyalty app", ShadowToast.getTextOfLatestToast())
            // The points view fills asynchronously, so the test waits for any text before
            // comparing it with the unavailable string.
            waitUntil { activity.findViewById<TextView>(R.id.tv_points).text.isNotEmpty() }
            assertEquals(activity.getString(R.string.txt_points_unavailable), activity.findViewById<TextView>(R.id.tv_points).text)
        }
    }

    @Test
    fun plansTabListsTheSubscriptionsFromTheServerAndOpensThePayments() {
        signIn(loyalty = true, premium = true, premiumService = true)
        openWallet { activity, _, shown ->
            val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
            tabs.selectTab(tabs.getTabAt(1))
            // Waiting for exactly 2 items makes sure the subscriptions from the server are loaded
            // into the selected tab's list.
            waitUntil { (shown() as? PlansAndCreditsFragment)?.view?.findViewById<RecyclerView>(R.id.rv_plan_subscriptions)?.adapter?.itemCount == 2 }
            val list = activity.findViewById<RecyclerView>(R.id.rv_plan_subscriptions)
            // A 4000 pixel exact layout makes both rows exist as children before their titles are
            // read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            assertEquals(
                listOf("Premium plan", "Virtual classes"),
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_plan_active_title).text.toString() }
            )
            // A row with no subtitle shows none, also on a view that showed another's
            val first = list.findViewHolderForAdapterPosition(0) as PlanSubscriptionViewHolder
            (list.adapter as PlanSubscriptionAdapter).onBindViewHolder(first, 1)
            assertEquals("", first.itemView.findViewById<TextView>(R.id.tv_plan_active_subtitle).text.toString())
            assertEquals("Credits: 12", activity.findViewById<TextView>(R.id.tv_credits).text)
            activity.findViewById<View>(R.id.btn_buy_credits).performClick()
            val payments = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewPaymentsActivity::class.java.name, payments.component?.className)
            // The default of -1 makes a missing extra fail the comparison with the CREDITS id.
            assertEquals(UrlsPremiumType.CREDITS.id, payments.getIntExtra("URL_PREMIUM_TYPE", -1))
            // Back on Points, the points are fetched again
            WalletArea.points["1"] = 400
            tabs.selectTab(tabs.getTabAt(0))
            waitUntil { activity.findViewById<TextView>(R.id.tv_points)?.text == "400" }
        }
    }
}
