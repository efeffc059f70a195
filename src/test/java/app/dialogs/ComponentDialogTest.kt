/*
 * Checks that ComponentDialog is a lifecycle owner and a back-press dispatcher. Showing it moves
 * its lifecycle to RESUMED. Back goes to enabled callbacks first, and only when none is enabled
 * does it dismiss the dialog, which then runs the lifecycle down to DESTROYED.
 */
package app.dialogs

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ComponentDialogTest {
    /**
     * Built when the test class is instantiated, which JUnit does once per test.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun lifecycleFollowsTheDialogAndBackGoesToCallbacksFirst() {
        // Theme id 0 lets the dialog take the default dialog theme.
        val dialog = ComponentDialog(activity, 0)
        val events = mutableListOf<Lifecycle.Event>()
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event -> events.add(event) })
        var backs = 0
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { backs++ }
        }
        // Registered with the dialog as owner, so the callback follows the dialog's own lifecycle.
        dialog.onBackPressedDispatcher.addCallback(dialog, callback)

        dialog.show()
        assertEquals(Lifecycle.State.RESUMED, dialog.lifecycle.currentState)
        // The enabled callback consumes the press, so the dialog stays up.
        dialog.onBackPressed()
        assertEquals(1, backs)
        assertTrue(dialog.isShowing)

        // With no callback left enabled, back closes the dialog and the lifecycle ends
        callback.isEnabled = false
        dialog.onBackPressed()
        // Idling the main looper lets any posted dismissal work run before the checks.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // The observer saw each event once, in order, from creation to destruction.
        assertEquals(listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME,
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY), events)
    }
}
