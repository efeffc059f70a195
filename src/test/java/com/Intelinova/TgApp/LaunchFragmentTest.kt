/*
 * Checks where LaunchActivity sends the user for each kind of stored Session. With no session it
 * lands on the login destination, and an unverified email starts VerifyEmailActivity. A complete
 * session starts HomeActivity with the diary shown and finishes the launcher. Each pending step
 * opens its own nested graph, and an expired session shows a toast, is cleared from the store and
 * goes to login. The launch helper writes or clears the SessionStore before starting the activity,
 * so the routing reads the state each test sets up.
 */
package com.Intelinova.TgApp

import android.content.Context
import android.os.Looper
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.diary.ui.NavDiaryFragment
import com.zalnerix.login.activity.VerifyEmailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LaunchFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A session with every check passed; each test copies it and changes only the fields that
     * reach one branch.
     */
    private val complete = Session(userId = 7, emailVerified = true, termsAccepted = true, centerId = 3)

    @After
    fun tearDown() = stopKoin()

    /** Opens the launcher with [session] stored; gives the launch graph's destination and the next activity. */
    private fun launch(session: Session?, check: (LaunchActivity, Int?) -> Unit) {
        // Clears the store when session is null, so no session saved earlier is left for this
        // launch to read.
        session?.let { SessionStore(context).save(it) } ?: SessionStore(context).clear()
        ActivityScenario.launch(LaunchActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                // The main looper is idled first so posted navigation finishes before the current
                // destination is read; the id is null if the controller has no destination.
                check(activity, Navigation.findNavController(activity, R.id.nav_host_launch).currentDestination?.id)
            }
        }
    }

    @Test
    fun noSessionEndsOnLogin() = launch(null) { _, destination ->
        assertEquals(R.id.login, destination)
    }

    @Test
    fun unverifiedEmailOpensVerifyEmail() = launch(complete.copy(emailVerified = false)) { activity, _ ->
        val next = shadowOf(activity).nextStartedActivity
        // The started intent names its target by component, so the class name is compared.
        assertEquals(VerifyEmailActivity::class.java.name, next.component?.className)
    }

    @Test
    fun completeSessionOpensHomeWithTheDiaryAndFinishes() = launch(complete) { activity, _ ->
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // Starting the recorded intent checks that HomeActivity opens with NavDiaryFragment as the
        // nav host's primary fragment.
        ActivityScenario.launch<HomeActivity>(next).use { scenario ->
            scenario.onActivity { home ->
                val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_home)!!
                assertTrue(host.childFragmentManager.primaryNavigationFragment is NavDiaryFragment)
            }
        }
    }

    @Test
    fun eachPendingStepOpensItsGraph() {
        // Each session differs from complete only in the fields for one step; the two
        // inductionPending cases show that centerId 0 puts center selection ahead of induction.
        val steps = mapOf(
            complete.copy(mustChangePassword = true) to R.id.create_new_password_graph,
            complete.copy(termsAccepted = false) to R.id.terms_conditions_graph,
            complete.copy(centerId = 0, inductionPending = true) to R.id.select_center_graph,
            complete.copy(inductionPending = true) to R.id.induction_graph
        )
        for ((session, graph) in steps) {
            launch(session) { activity, _ ->
                val destination = Navigation.findNavController(activity, R.id.nav_host_launch).currentDestination
                // Each step lands on a destination inside a nested graph, so the parent's id tells
                // which graph opened.
                assertEquals(graph, destination?.parent?.id)
            }
        }
    }

    /**
     * An expiresAt of 1 is long before now in any time unit, so the session counts as expired.
     */
    @Test
    fun expiredSessionShowsTheMessageAndGoesToLogin() = launch(complete.copy(expiresAt = 1)) { _, destination ->
        assertEquals(context.getString(R.string.txt_session_expired), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.login, destination)
        // Besides the toast and the login route, the expired session is removed from the store.
        assertNull(SessionStore(context).getSession())
    }
}
