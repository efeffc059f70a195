/*
 * Robolectric tests of HealthTestActivity, launched with a HealthTestArguments extra that carries
 * a title and a test type. The type chooses the first screen of the activity's navigation graph.
 * Each test saves a session before it opens the activity and lets the replacement server answer
 * the screens' loads. List helpers force a layout of a RecyclerView so its view holders are bound.
 * They then read each row as its label text and value text joined by one space, which is the form
 * the assertions compare against.
 */
package com.zalnerix.healthtest.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import app.wallet.waitUntil
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.healthtest.ui.fragments.measurements.MeasurementsFragment
import com.zalnerix.healthtest.ui.fragments.rockport.RockportTestFragment
import com.zalnerix.healthtest.ui.fragments.strength.StrengthTestFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer

/**
 * Uses the Robolectric runner, so activities and the main looper are simulated on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class HealthTestActivityTest {

    @Before
    fun setUp() {
        // Starting and then resetting the server gives every test the same answers.
        ReplacementServer.start()
        ReplacementServer.reset()
        // User 1 has results for every type; a test can save another session before its next
        // open().
        SessionStore(ApplicationProvider.getApplicationContext()).save(Session(userId = 1))
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The title is "Test " followed by the type's name, which opensTheScreenOfEachTestType
     * compares against textValue.
     */
    private fun open(type: ProgressProfileOptionsType) = Robolectric.buildActivity(
        HealthTestActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), HealthTestActivity::class.java)
            .putExtra(HealthTestActivity.ARG_HEALTH_TEST, HealthTestArguments("Test $type", type))
    ).setup().get()

    /** Runs the main looper until [condition] holds; the server answers on other threads. */
    private fun HealthTestActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_health_test) as NavHostFragment).navController

    /**
     * The current destination's fragment; the !! fails when no nav host or no primary fragment is
     * present.
     */
    private fun HealthTestActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_health_test)!!.childFragmentManager.primaryNavigationFragment!!

    /** The label and value texts of the list's rows. */
    private fun HealthTestActivity.rows(listId: Int): List<String> {
        val list = findViewById<RecyclerView>(listId)
        // An exact 1000 by 5000 layout makes the list bind holders for every visible row; without
        // it findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        // A list with no adapter yet gives an empty list.
        return (0 until (list.adapter?.itemCount ?: 0)).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            row.findViewById<TextView>(R.id.tv_test_result_label).text.toString() + " " +
                    row.findViewById<TextView>(R.id.tv_test_result_value).text
        }
    }

    private fun HealthTestActivity.clickRow(listId: Int, position: Int) {
        // This needs a previous layout, which rows() provides, so the holder at that position
        // already exists.
        findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun opensTheScreenOfEachTestType() {
        val destinations = mapOf(
            ProgressProfileOptionsType.VO2 to R.id.vO2_fragment,
            ProgressProfileOptionsType.BLOOD_PRESSURE to R.id.blood_pressure_fragment,
            ProgressProfileOptionsType.COOPER to R.id.cooper_fragment,
            ProgressProfileOptionsType.FITQUEST to R.id.fit_quest_fragment,
            ProgressProfileOptionsType.FLEXIBILITY to R.id.flexibility_fragment,
            ProgressProfileOptionsType.MEASUREMENTS to R.id.measurements_fragment,
            ProgressProfileOptionsType.ROCKPORT to R.id.rockport_fragment,
            ProgressProfileOptionsType.STRENGTH to R.id.strength_fragment,
            ProgressProfileOptionsType.TRACING to R.id.tracing_fragment
        )
        // Every type gets a fresh activity, which is finished before the next one is opened.
        destinations.forEach { (type, destination) ->
            val activity = open(type)
            assertEquals(destination, activity.navController().currentDestination!!.id)
            assertEquals("Test $type", activity.textValue)
            activity.finish()
        }
    }

    @Test
    fun vo2LoadsAndStaysOpenButClosesWhenItsResultsCannotBeHad() {
        val loaded = open(ProgressProfileOptionsType.VO2)
        // Idling, sleeping 300 ms and idling again gives the background answer time to be posted
        // and run, and then checks that a successful load leaves the screen open.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loaded.isFinishing)

        // User 2 has no blood-pressure results: the server answers 404 and the screen closes.
        SessionStore(ApplicationProvider.getApplicationContext()).save(Session(userId = 2))
        val failed = open(ProgressProfileOptionsType.BLOOD_PRESSURE)
        // The screen closes asynchronously once the 404 answer arrives.
        waitUntil { failed.isFinishing }
    }

    @Test
    fun toolbarCloseFinishesAndSettingsNavigatesOnlyFromItsDestination() {
        val activity = open(ProgressProfileOptionsType.ROCKPORT)
        val rockport = activity.screen() as RockportTestFragment
        // The left toolbar icon leads to the settings destination.
        activity.findViewById<View>(R.id.iv_left_toolbar).performClick()
        assertEquals(R.id.settings_fragment, activity.navController().currentDestination!!.id)
        // Off its own destination the screen's settings call does nothing.
        rockport.onSettingsClick()
        assertEquals(R.id.settings_fragment, activity.navController().currentDestination!!.id)
        // Popping settings returns to the test screen before the close is checked.
        activity.navController().popBackStack()

        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun flexibilityRockportAndTracingListTheServersResults() {
        open(ProgressProfileOptionsType.FLEXIBILITY).run {
            // The adapter is set only after the results arrive, so its presence shows the load has
            // finished.
            waitUntil { findViewById<RecyclerView>(R.id.recycler_flexibility_test).adapter != null }
            // Each row reads as its date or label, a space, and then its value with unit.
            assertEquals(listOf("2020-07-01 18 cm", "2020-09-01 21 cm", "2020-11-01 23 cm"), rows(R.id.recycler_flexibility_test))
        }
        open(ProgressProfileOptionsType.ROCKPORT).run {
            waitUntil { findViewById<RecyclerView>(R.id.recycler_rockport_test).adapter != null }
            assertEquals(listOf("VO2 max 45.1", "Time 14:20", "2020-07-01 132 bpm", "2020-09-01 126 bpm"), rows(R.id.recycler_rockport_test))
        }
        open(ProgressProfileOptionsType.TRACING).run {
            waitUntil { findViewById<RecyclerView>(R.id.recycler_tracing).adapter != null }
            assertEquals(listOf("Weight 74.5 kg", "Body fat 18 %", "Resting heart rate 58 bpm"), rows(R.id.recycler_tracing))
        }
    }

    @Test
    fun measurementsOpenTheChosenCategoryAndIgnoreAnUnknownOne() {
        val activity = open(ProgressProfileOptionsType.MEASUREMENTS)
        val list = R.id.recycler_measurements_info
        waitUntil { activity.findViewById<RecyclerView>(list).adapter != null }
        // Three categories are listed collapsed at first.
        assertEquals(listOf("Chest 99.5 cm", "Waist 82.5 cm", "Arm 31.0 cm"), activity.rows(list))

        // Clicking the second category inserts its two history rows right after it, so three rows
        // become five.
        activity.clickRow(list, 1)
        waitUntil { activity.rows(list).size == 5 }
        assertEquals(listOf("Chest 99.5 cm", "Waist 82.5 cm", "2020-07-01 84.0 cm", "2020-09-01 82.5 cm", "Arm 31.0 cm"), activity.rows(list))

        (activity.screen() as MeasurementsFragment).onCategorySelected(7)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, activity.rows(list).size)
    }

    @Test
    fun strengthOpensTheChosenTypeAndIgnoresAnUnknownOne() {
        val activity = open(ProgressProfileOptionsType.STRENGTH)
        val list = R.id.recycler_strength_info
        waitUntil { activity.findViewById<RecyclerView>(list).adapter != null }
        // Two strength types are listed, each with its count of results.
        assertEquals(listOf("Bench press 2", "Squat 1"), activity.rows(list))

        // Opening the second type, which has one result, adds one row at position 2.
        activity.clickRow(list, 1)
        waitUntil { activity.rows(list).size == 3 }
        assertEquals("2020-07-01 80.0 kg x 10", activity.rows(list)[2])

        (activity.screen() as StrengthTestFragment).onTypeSelected("Deadlift")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Bench press 2", "Squat 1", "2020-07-01 80.0 kg x 10"), activity.rows(list))
    }

    @Test
    fun fitQuestShowsItsTableAndAccumulatedValues() {
        val activity = open(ProgressProfileOptionsType.FITQUEST)
        shadowOf(Looper.getMainLooper()).idle()
        // This list loads without waiting on the server; idling the looper once is enough.
        val rows = activity.rows(R.id.recycler_fit_quest)
        assertEquals(13, rows.size)
        assertEquals("Overall 100", rows[0])
        // Dated rows join the values of that session with " · ".
        assertEquals("01 de julio 2020 100.9 · 65 · 19 · 52", rows[9])
        // The progress bar is hidden once the table is filled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_fit_quest).visibility)
        // FitQuest has no settings: the header shows no settings icon
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_left_toolbar).visibility)
    }
}
