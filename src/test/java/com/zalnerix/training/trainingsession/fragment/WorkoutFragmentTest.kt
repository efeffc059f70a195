/*
 * Robolectric tests of WorkoutFragment, opened in the training-session graph for client 1 at
 * business 1 against the stub server. `setUp` waits until the RecyclerView has its adapter, which
 * means the workout has arrived. Later steps act on rows found by name and wait through
 * `awaitMain` for the list to change before comparing with the server's exercises. The progress
 * text is read from the header row at position 0. The tests also cover the not-editable dialog,
 * the satisfaction dialog that closes the session, and the arguments the add and replace screens
 * receive.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.dialogs.InfoDialog
import com.zalnerix.common.dialogs.ResultDialog
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.training.TrainingTests.Host
import com.zalnerix.training.TrainingTests.awaitMain
import com.zalnerix.training.TrainingTests.choose
import com.zalnerix.training.TrainingTests.names
import com.zalnerix.training.TrainingTests.row
import com.zalnerix.training.TrainingTests.serverExercises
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
 * A tall screen lets the four exercises and the header be bound together, so rows can be found by
 * name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class WorkoutFragmentTest {

    private lateinit var host: Host
    private lateinit var fragment: WorkoutFragment
    private lateinit var recycler: RecyclerView

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
        host = Host(R.xml.nav_training_session)
        fragment = host.open(R.id.workoutFragment, bundleOf("idClient" to 1, "idBusiness" to 1, "workoutName" to "Strength"))
            as WorkoutFragment
        recycler = fragment.requireView().findViewById(R.id.recycler_workout)
        // Waiting for the adapter makes sure the server's workout is loaded before any test reads
        // the list.
        awaitMain { recycler.adapter != null }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Position 0 is the header. Its subtitle carries the progress text, and `!!` fails if the
     * header is not bound.
     */
    private fun progress() = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        .findViewById<TextView>(R.id.tv_header_subtitle).text.toString()

    @Test
    fun listsTheWorkoutFromTheServer() {
        assertEquals(listOf("Treadmill", "Bench press", "Squat", "Stretching"), names(recycler))
        assertEquals("0% done", progress())
    }

    @Test
    fun doneRepetitionsAndDeleteReachTheServerAndTheList() {
        row(recycler, "Treadmill").findViewById<CheckBox>(R.id.cb_exercise_done).performClick()
        awaitMain { row(recycler, "Treadmill").findViewById<CheckBox>(R.id.cb_exercise_done).isChecked }
        // One of four exercises done gives 25%.
        assertEquals("25% done", progress())
        assertTrue(serverExercises(1).first { it.name == "Treadmill" }.isCompleted)

        row(recycler, "Bench press").findViewById<View>(R.id.btn_exercise_repetitions).performClick()
        // Option 4 of the repetitions dialog gives "5 reps" and 5 on the server, so the options
        // count up from one.
        choose(fragment, 4)
        awaitMain { row(recycler, "Bench press").findViewById<Button>(R.id.btn_exercise_repetitions).text == "5 reps" }
        assertEquals(5, serverExercises(1).first { it.name == "Bench press" }.numberRepetitions)

        row(recycler, "Stretching").findViewById<View>(R.id.btn_exercise_delete).performClick()
        choose(fragment, 0)
        // The Stretching delete leaves three exercises, with the order of the others kept.
        awaitMain { names(recycler) == listOf("Treadmill", "Bench press", "Squat") }
        assertEquals(listOf("Treadmill", "Bench press", "Squat"), serverExercises(1).map { it.name })
    }

    @Test
    fun notEditableExerciseShowsItsDialog() {
        row(recycler, "Squat").findViewById<View>(R.id.btn_exercise_replace).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") is InfoDialog)
        // The blocked replace shows the dialog and stays on the workout screen.
        assertEquals(R.id.workoutFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun finishingSendsTheSatisfactionWithItsId() {
        fragment.requireView().findViewById<Button>(R.id.btn_finish_workout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("DIALOG_SATISFACTION_TAG") as ResultDialog
        // The satisfaction choices are the Button children of `ly_result_options`. The one
        // labelled "Fine" is picked by its text.
        val options = dialog.dialog!!.findViewById<android.widget.LinearLayout>(R.id.ly_result_options)
        (0 until options.childCount).map { options.getChildAt(it) as Button }.first { it.text == "Fine" }.performClick()
        // The closed session gives way to the next one.
        awaitMain { names(recycler) == listOf("Bike", "Deadlift", "Row", "Stretching") }
        val closed = TrainingArea.plans.first()
        // The first plan is marked validated and stores the id of FINE.
        assertTrue(closed.validated)
        assertEquals(Satisfaction.FINE.id, closed.satisfaction)
    }

    @Test
    fun addAndReplaceOpenTheirScreenWithTheWorkoutData() {
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_header_add).performClick()
        assertEquals(R.id.addOrReplaceFragment, host.navController.currentDestination?.id)
        var args = host.navController.currentBackStackEntry!!.arguments!!
        // Action 0 is add, with no exercise in the basic data.
        assertEquals(0, args.getInt("action"))
        assertEquals(AddOrReplaceBasicData(10, 3, 1, 1), args.getParcelable<AddOrReplaceBasicData>("basicData"))

        host.navController.popBackStack()
        // Popping back rebuilds WorkoutFragment's view, so the old `recycler` no longer belongs to
        // the screen. It is looked up again from `host.current` once the new adapter is set.
        shadowOf(Looper.getMainLooper()).idle()
        awaitMain { (host.current as WorkoutFragment).view?.findViewById<RecyclerView>(R.id.recycler_workout)?.adapter != null }
        recycler = host.current.requireView().findViewById(R.id.recycler_workout)
        row(recycler, "Bench press").findViewById<View>(R.id.btn_exercise_replace).performClick()
        args = host.navController.currentBackStackEntry!!.arguments!!
        // Action 1 is replace. The basic data also carries the tapped Bench press, which is
        // `serverExercises(1)[1]` in the list order.
        assertEquals(1, args.getInt("action"))
        assertEquals(AddOrReplaceBasicData(10, 3, 1, 1, serverExercises(1)[1]), args.getParcelable<AddOrReplaceBasicData>("basicData"))
    }
}
