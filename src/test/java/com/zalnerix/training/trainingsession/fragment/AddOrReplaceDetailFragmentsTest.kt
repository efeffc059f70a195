/*
 * Robolectric tests of the add-or-replace detail screens in the training-session navigation graph.
 * Each test opens the workout screen first and then a detail screen above it through the `Host`
 * helper. Adding therefore navigates back to the workout screen, and the added exercise can be
 * read from the stub server. Each opened exercise detail hands its player to `players`, and
 * `tearDown` releases them all before stopping Koin. The tests cover the duration conversion of an
 * activity, the muscle-group row by objective, the choice between web view and player, and the
 * player's pause and release as the host's lifecycle moves.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.ItemImage
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.training.TrainingTests.Host
import com.zalnerix.training.TrainingTests.awaitMain
import com.zalnerix.training.TrainingTests.serverExercises
import com.zalnerix.training.components.PlayerExerciseComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class AddOrReplaceDetailFragmentsTest {

    private lateinit var host: Host
    /**
     * These values match the basic data the workout screen passes on in WorkoutFragmentTest.
     */
    private val basicData = AddOrReplaceBasicData(10, 3, 1, 1)

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
        host = Host(R.xml.nav_training_session)
        // The workout destination sits under every detail screen, so a finished add pops back to
        // it.
        host.open(R.id.workoutFragment, bundleOf("idClient" to 1, "idBusiness" to 1, "workoutName" to "Strength"))
    }

    /** Each detail builds a player; released at the end so no playback thread outlives the test. */
    private val players = mutableListOf<SimpleExoPlayer>()

    @After
    fun tearDown() {
        players.forEach { it.release() }
        stopKoin()
    }

    /**
     * `type` sets `idTypeObjetive` and `customUrl` sets `urlVideoCustom`. The default video URL
     * points at a local address, so no real download happens.
     */
    private fun exercise(type: Int, customUrl: String?, videoUrl: String = "http://127.0.0.1/none.mp4") = ExercisesObjectiveFilterItem(
        gender = "All", groupMuscle = "Pectorals", groupMuscleSet = "Chest", id = 50, idGender = 0, idGroupMuscle = 1,
        idPriority = 0, idScaleBorg = 0, idTypeMachine = 0, idTypeObjetive = type, image = ItemImage("push-up", "http://127.0.0.1/p.png"),
        tagDescription = 0, tagTitle = 0, title = "Push-up", typeMachine = "None", urlVideo = videoUrl, urlVideoCustom = customUrl
    )

    /**
     * Mode 0 is the add mode the activity test also uses. The player is recorded as soon as the
     * view exists, so `tearDown` releases it even if a later assertion fails.
     */
    private fun openExercise(item: ExercisesObjectiveFilterItem): View {
        val view = host.open(
            R.id.addOrReplaceExerciseDetailFragment, bundleOf("mode" to 0, "exercise" to item, "exerciseInfo" to basicData)
        ).requireView()
        players += view.findViewById<PlayerExerciseComponent>(R.id.player_component).player
        return view
    }

    @Test
    fun activityDetailAddsTheClassWithTheEditedSerie() {
        val spinning = Activity("#FF0000", "Indoor cycling", 2700, 7, 1, 1, 1, false, true, "Spinning", "http://127.0.0.1/s.png", "t")
        val fragment = host.open(
            R.id.addOrReplaceActivityDetailFragment, bundleOf("mode" to 0, "exerciseInfo" to basicData, "activity" to spinning)
        )
        val view = fragment.requireView()
        // The activity's 2700 shows as "45", which is 2700 / 60. Entering 30 is expected back on
        // the server as 1800, that is 30 × 60.
        assertEquals("45", view.findViewById<EditText>(R.id.et_serie_duration).text.toString())
        view.findViewById<EditText>(R.id.et_serie_duration).setText("30")
        view.findViewById<Button>(R.id.btn_add_or_replace).performClick()
        awaitMain { host.navController.currentDestination?.id == R.id.workoutFragment }
        // The added exercise is read as the last one in part 3, so earlier exercises of that part
        // don't interfere.
        val added = serverExercises(1).last { it.idPartWorkout == 3 }
        assertEquals("Spinning" to 1800, added.name to added.timeDuration)
    }

    @Test
    fun exerciseDetailHidesTheMuscleGroupForObjectiveSix() {
        // The first view, with objective 1, shows the muscle-group row. Objective 6 hides it.
        assertEquals(View.VISIBLE, openExercise(exercise(1, null)).findViewById<View>(R.id.ly_group_mucle).visibility)
        val view = openExercise(exercise(6, null))
        assertEquals(View.GONE, view.findViewById<View>(R.id.ly_group_mucle).visibility)
        assertEquals("Push-up", view.findViewById<TextView>(R.id.tv_exercise_details_title).text)
    }

    @Test
    fun customUrlPlaysInTheWebView() {
        val player = openExercise(exercise(1, "http://127.0.0.1/custom")).findViewById<PlayerExerciseComponent>(R.id.player_component)
        player.findViewById<View>(R.id.frame_preview_workout_details).performClick()
        // With a custom URL, the tap loads that URL in the web view, and the ExoPlayer stays IDLE
        // without loading anything.
        assertEquals("http://127.0.0.1/custom", shadowOf(player.webView).lastLoadedUrl)
        assertEquals(Player.STATE_IDLE, player.player.playbackState)
        // The block keeps its own height, whatever it shows
        assertEquals((220 * player.resources.displayMetrics.density).toInt(), player.layoutParams.height)

        // An exercise that the server sends with no video keeps its preview
        val noVideo = Gson().toJsonTree(exercise(1, null)).asJsonObject.apply { remove("urlVideo") }
        val preview = openExercise(Gson().fromJson(noVideo, ExercisesObjectiveFilterItem::class.java))
            .findViewById<View>(R.id.frame_preview_workout_details)
        preview.performClick()
        // Tapping the preview with no video leaves it visible.
        assertEquals(View.VISIBLE, preview.visibility)
    }

    @Test
    fun playerIsPausedWithTheScreenAndReleasedWithItsView() {
        // A server that takes the video request and never answers keeps the player buffering.
        ServerSocket(0).use { silent ->
            val component = openExercise(exercise(1, null, "http://127.0.0.1:${silent.localPort}/v.mp4"))
                .findViewById<PlayerExerciseComponent>(R.id.player_component)
            val player = component.player
            component.findViewById<View>(R.id.frame_preview_workout_details).performClick()
            // The tap asks for playback, and the silent server keeps the player BUFFERING.
            assertTrue(player.playWhenReady)
            assertEquals(Player.STATE_BUFFERING, player.playbackState)

            host.controller.pause()
            // Pausing the host's lifecycle must turn off `playWhenReady`.
            assertFalse(player.playWhenReady)
            host.controller.stop().destroy()
            // Idling after destroy runs any posted teardown before the state is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Player.STATE_IDLE, player.playbackState)
            // The join waits at most 2 seconds for the playback thread to end.
            player.playbackLooper.thread.join(2000)
            assertFalse(player.playbackLooper.thread.isAlive)
        }
    }
}
