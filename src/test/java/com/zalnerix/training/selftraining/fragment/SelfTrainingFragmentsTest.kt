/*
 * Robolectric tests of the self-training screens hosted in SelfTrainingActivity: the template
 * list, the exercise list of a session and the details of one exercise with its video player. Each
 * test saves a member session for centre 1, launches the activity and reaches the fragment it
 * checks, either as the start destination or by navigating with a bundle through `open`. The
 * `rows` helper forces a full layout so every row exists. `dialogMessage` reads the not-editable
 * dialog's text. The player test keeps the scenario open after the checks so it can move the
 * lifecycle and watch the player pause and release.
 */
package com.zalnerix.training.selftraining.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import app.wallet.waitUntil
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.dialogs.InfoCustomDialog
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.SelfTrainingExerciseDetailsInfo
import com.zalnerix.common.entities.uimodel.training.SelfTrainingWorkoutInfo
import com.zalnerix.training.selftraining.activity.SelfTrainingActivity
import com.zalnerix.training.selftraining.viewmodel.SelfTrainingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.ReplacementServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class SelfTrainingFragmentsTest {
    /**
     * Squat's `timeDuration` of 120 shows as "2 min" in the details test.
     */
    private val squat = Exercise(1L, 7, 3, 1, timeDuration = 120, name = "Squat", numberRepetitions = 12)
    private val plank = Exercise(2L, 7, 3, 1, timeDuration = 60, name = "Plank")
    /**
     * The first argument, 7, reappears in the details info that the exercise list passes on, so
     * the two must stay in step.
     */
    private val session = SelfTrainingWorkoutInfo(7, "Strength", "Session 1", listExercise = arrayListOf(squat, plank))

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
        // A member of centre 1, the centre whose templates the server holds.
        SessionStore(ApplicationProvider.getApplicationContext()).save(Session(userId = 1, centerId = 1))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun navHost(activity: SelfTrainingActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_self_training) as NavHostFragment

    private fun current(activity: SelfTrainingActivity): Fragment =
        navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /** The list's rows after a layout tall enough for all of them. */
    private fun rows(fragment: Fragment, id: Int): List<View> {
        // An exact 1080 by 20000 pixel measure and layout makes the RecyclerView create a child
        // for every item, not only those that fit a real screen. Index 0 is the header row in
        // these lists.
        val list = fragment.requireView().findViewById<RecyclerView>(id)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun dialogMessage(activity: SelfTrainingActivity): String {
        // An always-true `waitUntil` is the step these tests take between an action and reading
        // its result.
        waitUntil { true }
        // The dialog lives in the nav host's child fragment manager, not the activity's. The cast
        // fails if another dialog type uses this tag.
        val dialog = navHost(activity).childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") as InfoCustomDialog
        // The message is read from the standard `android.R.id.message` view of the AlertDialog
        // behind the dialog fragment.
        return (dialog.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    private fun open(activity: SelfTrainingActivity, destination: Int, vararg args: Pair<String, Any>): Fragment {
        // `bundleOf` accepts only value types a Bundle can hold, so each argument must be one of
        // them, such as a Parcelable.
        navHost(activity).navController.navigate(destination, bundleOf(*args))
        waitUntil { true }
        return current(activity)
    }

    @Test
    fun setupViewShowsLoadingUntilTheTemplatesArrive() {
        ActivityScenario.launch(SelfTrainingActivity::class.java).onActivity {
            // The model is built outside the activity, with its dependency taken from the Koin
            // context the launch started, so only this instance's emissions are recorded.
            val model = SelfTrainingViewModel(GlobalContext.get().get())
            val loading = ArrayList<Boolean>()
            model.selfTrainingModel.observeForever { loading.add(it.isLoading) }
            model.setupView()
            waitUntil { model.templates.value != null }
            // Exactly one loading emission and then one loaded emission are expected. A duplicate
            // emission would fail the equality.
            assertEquals(listOf(true, false), loading)
            assertEquals(listOf(101, 102, 201), model.templates.value!!.map { it.first.id })
        }
    }

    @Test
    fun templatesFromTheServerOpenTheirSessionsWithTheId() {
        ActivityScenario.launch(SelfTrainingActivity::class.java).onActivity { activity ->
            val fragment = current(activity) as SelfTrainingFragment
            waitUntil { fragment.templatesAdapter != null }
            assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.frame_loading).visibility)
            // `drop(1)` skips the header row, which leaves the three templates the server holds.
            val templates = rows(fragment, R.id.recycler_self_training).drop(1)
            assertEquals(listOf("Strength", "Strength", "Cardio"), templates.map { text(it, R.id.tv_template_title) })

            templates[0].findViewById<View>(R.id.iv_template_info).performClick()
            // Tapping the info icon expands the description in place.
            assertEquals(View.VISIBLE, templates[0].findViewById<View>(R.id.tv_template_description).visibility)

            templates[2].performClick()
            waitUntil { true }
            assertEquals(R.id.selfTrainingSessionsFragment, navHost(activity).navController.currentDestination!!.id)
            // Tapping the third template, id 201, opens its sessions with that id as
            // `idWorkoutHeader`.
            assertEquals(201, current(activity).requireArguments().getInt("idWorkoutHeader"))
        }
    }

    @Test
    fun exerciseListOpensTheDetailsOfTheTappedExerciseAndAssignShowsTheUnassignedDialog() {
        ActivityScenario.launch(SelfTrainingActivity::class.java).onActivity { activity ->
            val list = open(activity, R.id.selfTrainingExerciseListFragment, "mSessionsListInfo" to session)
            val rows = rows(list, R.id.recycler_self_training_content)
            assertEquals("Session 1", text(rows[0], R.id.tv_header_title))
            // The rows after the header follow the order of `listExercise`.
            assertEquals(listOf("Squat", "Plank"), rows.drop(1).map { text(it, R.id.tv_exercise_name) })

            list.requireView().findViewById<View>(R.id.btn_assign_routine).performClick()
            assertEquals(activity.getString(R.string.txt_not_edit_serie_unnasigned), dialogMessage(activity))

            // `rows[2]` is Plank, because index 0 is the header.
            rows[2].performClick()
            waitUntil { true }
            val details = current(activity) as SelfTrainingExerciseDetailsFragment
            assertEquals(
                SelfTrainingExerciseDetailsInfo(7, "Session 1", plank),
                details.requireArguments().getParcelable<SelfTrainingExerciseDetailsInfo>("exerciseInfo")
            )
        }
    }

    @Test
    fun detailsShowTheExerciseAndReleaseTheirPlayerWithTheView() {
        // A server that takes the video request and never answers keeps the player buffering.
        ServerSocket(0).use { silent ->
            val video = squat.copy(urlVideo = "http://127.0.0.1:${silent.localPort}/squat.mp4")
            // `lateinit` lets the player captured inside `onActivity` be checked after the
            // callback, while the lifecycle moves.
            lateinit var player: SimpleExoPlayer
            val scenario = ActivityScenario.launch(SelfTrainingActivity::class.java)
            scenario.onActivity { activity ->
                val details = open(
                    activity, R.id.selfTrainingExerciseDetailsFragment,
                    "exerciseInfo" to SelfTrainingExerciseDetailsInfo(7, "Session 1", video)
                ) as SelfTrainingExerciseDetailsFragment
                val rows = rows(details, R.id.recycler_self_training_content)
                assertEquals("Squat" to "Session 1", text(rows[0], R.id.tv_header_title) to text(rows[0], R.id.tv_header_subtitle))
                assertEquals("2 min · 0 m", text(rows[1], R.id.tv_serie_info))

                details.requireView().findViewById<View>(R.id.btn_assign_routine).performClick()
                assertEquals(activity.getString(R.string.txt_cannot_edit_unassigned), dialogMessage(activity))

                val component = details.detailsAdapter!!.exercisePlayer!!.component
                player = component.player
                // Tapping the preview starts loading the video. With the silent server, the player
                // stays in BUFFERING.
                component.findViewById<View>(R.id.frame_preview_workout_details).performClick()
                assertEquals(Player.STATE_BUFFERING, player.playbackState)
            }
            // Moving down from RESUMED to STARTED pauses the screen, which must turn off
            // `playWhenReady`.
            scenario.moveToState(Lifecycle.State.STARTED)
            assertFalse(player.playWhenReady)
            scenario.moveToState(Lifecycle.State.DESTROYED)
            // Released: the player's playback thread has ended.
            val playback = player.playbackLooper.thread
            // The join waits at most 5 seconds for the thread to end.
            playback.join(5_000)
            assertFalse(playback.isAlive)
        }
    }
}
