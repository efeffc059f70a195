/*
 * Robolectric tests that launch the calendar details and log-registration activities against the
 * stub server. They check which navigation destination each set of intent extras opens and what
 * arguments it receives. They also check that toggling, moving and deleting exercises in the
 * session list reach both the server data and the RecyclerView. Each test starts and resets the
 * server first and stops the global Koin context afterwards. The `details` helper builds the
 * launch intent, and `list` finds the fragment the nav host shows.
 */
package com.zalnerix.training.calendar.activity

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.core.common.dialog.InfoDialogFragment
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import com.zalnerix.training.TrainingTests.awaitMain
import com.zalnerix.training.TrainingTests.choose
import com.zalnerix.training.TrainingTests.names
import com.zalnerix.training.TrainingTests.row
import com.zalnerix.training.TrainingTests.serverExercises
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ReplacementServer
import stubs.server.TrainingArea

/**
 * A tall screen lets the RecyclerView lay out more rows at once, so the four exercises checked by
 * name can all be bound together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class CalendarActivitiesTest {

    @Before
    fun setUp() {
        ReplacementServer.start()
        // Resetting after starting gives every test the same plans and exercises, which the fixed
        // expected lists below rely on.
        ReplacementServer.reset()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Launches CalendarDetailsActivity with the first plan of TrainingArea as the session and that
     * session's first main-part exercise, varying only `type`. `check` runs on the main thread
     * inside `onActivity`. `use` closes the scenario after `check` returns or throws.
     */
    private fun details(type: Int, check: (CalendarDetailsActivity) -> Unit) {
        val session = TrainingArea.plans.first().toSession()
        val intent = Intent(ApplicationProvider.getApplicationContext(), CalendarDetailsActivity::class.java)
            .putExtra("type", type)
            .putExtra("session", session)
            .putExtra("title", "Monday")
            .putExtra("subtitle", "Strength")
            .putExtra("exercise", session.mainPart[0])
        ActivityScenario.launch<CalendarDetailsActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                check(activity)
            }
        }
    }

    /**
     * Throws if the nav host is missing or if the shown destination is not the exercise list,
     * because of the `!!` and the cast.
     */
    private fun CalendarDetailsActivity.list(): CalendarExerciseListDetailsFragment =
        supportFragmentManager.findFragmentById(R.id.fragmentNavHost)!!.childFragmentManager.primaryNavigationFragment
            as CalendarExerciseListDetailsFragment

    @Test
    fun typeOneShowsTheSessionPartsInOrder() = details(1) { activity ->
        val recycler = activity.list().requireView().findViewById<RecyclerView>(R.id.recycler_workout)
        // The four names must match the server session in order, so a reordering or dropped part
        // fails the test.
        assertEquals(listOf("Treadmill", "Bench press", "Squat", "Stretching"), names(recycler))
        // The start destination is left behind: back closes the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherTypeOpensTheExerciseLogInEditMode() = details(2) { activity ->
        val controller = Navigation.findNavController(activity, R.id.fragmentNavHost)
        // Any `type` other than 1, here 2, skips the list and lands on the log screen.
        assertEquals(R.id.registerLogsInCalendarDetailsFragment, controller.currentDestination?.id)
        val data = controller.currentBackStackEntry!!.arguments!!.getParcelable<RegisterInCalendarDetailsData>("data")!!
        val exercise = serverExercises(1)[1]
        // The expected data is rebuilt from `serverExercises(1)[1]` with `isEdition` true, so a
        // wrong exercise, type id or edit flag makes equality fail.
        assertEquals(RegisterInCalendarDetailsData(exercise.idTypeWorkout, exercise = exercise, isEdition = true), data)
    }

    @Test
    fun registerLogsOpensTheTypeChoiceWithTheDay() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), RegisterLogsInCalendarActivity::class.java)
            .putExtra("timeInMillis", 1_700_000_000_000L)
        ActivityScenario.launch<RegisterLogsInCalendarActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val controller = Navigation.findNavController(activity, R.id.fragmentNavHost)
                assertEquals(R.id.typeRegisterFragment, controller.currentDestination?.id)
                // The day's millisecond timestamp must reach the type-choice screen unchanged as a
                // Long argument.
                assertEquals(1_700_000_000_000L, controller.currentBackStackEntry!!.arguments!!.getLong("timeInMillis"))
            }
        }
    }

    /**
     * The steps build on each other: each expected list assumes the previous edit has already been
     * applied. Every step waits on the list through `awaitMain` before it reads the server,
     * because the change arrives asynchronously.
     */
    @Test
    fun toggleMoveAndDeleteReachTheServerAndTheList() = details(1) { activity ->
        val fragment = activity.list()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_workout)

        row(recycler, "Treadmill").findViewById<CheckBox>(R.id.cb_exercise_done).performClick()
        awaitMain { row(recycler, "Treadmill").findViewById<CheckBox>(R.id.cb_exercise_done).isChecked }
        assertTrue(serverExercises(1).first { it.name == "Treadmill" }.isCompleted)

        row(recycler, "Bench press").findViewById<android.view.View>(R.id.btn_exercise_move).performClick()
        // Option 1 of the move dialog moves Bench press down one place, after Squat.
        choose(fragment, 1)
        awaitMain { names(recycler) == listOf("Treadmill", "Squat", "Bench press", "Stretching") }
        assertEquals(listOf("Treadmill", "Squat", "Bench press", "Stretching"), serverExercises(1).map { it.name })

        row(recycler, "Stretching").findViewById<android.view.View>(R.id.btn_exercise_delete).performClick()
        // Option 0 confirms the delete.
        choose(fragment, 0)
        awaitMain { names(recycler) == listOf("Treadmill", "Squat", "Bench press") }
        assertEquals(listOf("Treadmill", "Squat", "Bench press"), serverExercises(1).map { it.name })

        // Back from an exercise's details, the list keeps the edits.
        row(recycler, "Squat").performClick()
        // A null view shows that the list fragment was replaced by the details screen, so the back
        // press that follows must rebuild the list.
        awaitMain { fragment.view == null }
        activity.onBackPressedDispatcher.onBackPressed()
        // The list is fetched again through `list()` because the fragment shown after back may not
        // be the one held in `fragment`.
        awaitMain { names(activity.list().requireView().findViewById(R.id.recycler_workout)) == listOf("Treadmill", "Squat", "Bench press") }
    }

    @Test
    fun notEditableExerciseShowsItsDialog() = details(1) { activity ->
        val fragment = activity.list()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_workout)
        row(recycler, "Squat").findViewById<android.view.View>(R.id.btn_exercise_delete).performClick()
        // Idling lets the dialog's fragment transaction commit before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") is InfoDialogFragment)
        // The exercise count is still 4, so the blocked delete never reached the server.
        assertEquals(4, serverExercises(1).size)
    }
}
