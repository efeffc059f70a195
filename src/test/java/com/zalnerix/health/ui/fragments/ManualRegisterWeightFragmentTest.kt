/*
 * Robolectric tests of the manual weight form in HealthActivity. Each test first stores a session
 * whose regional settings choose metric or imperial units, and whose saved height of 180 cm fills
 * the form. It then opens the activity, edits the fields and presses save. Results are checked on
 * the form's errors, on navigation, and on the weighings that the replacement server keeps per
 * user id. The session must be saved before open(), because the form reads it when it is created.
 */
package com.zalnerix.health.ui.fragments

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import app.wallet.waitUntil
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.UserHealthData
import com.zalnerix.health.ui.activities.HealthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.HealthArea
import stubs.server.ReplacementServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Runs on the Robolectric runner, so the activity, dialogs and main looper are simulated on the
 * JVM.
 */
@RunWith(RobolectricTestRunner::class)
class ManualRegisterWeightFragmentTest {

    /**
     * Metric settings use a day-first date pattern and kg; the form's date field must be typed in
     * this pattern.
     */
    private val metric = RegionalConfigurationDataSettings(centimetersText = "cm", kilogramsText = "kg", date = "dd/MM/yyyy")
    /**
     * Imperial settings use a month-first date and lb, and they make the form show separate feet
     * and inches fields.
     */
    private val imperial = RegionalConfigurationDataSettings(centimetersText = "ft", kilogramsText = "lb", date = "MM/dd/yyyy")

    @Before
    fun setUp() {
        // Starting and then resetting the server clears the weighings of earlier tests, so each
        // test can assert that nothing or exactly one record was saved.
        ReplacementServer.start()
        ReplacementServer.reset()
        // Saves user 1 with metric settings; a test that wants other settings calls signIn again
        // before open(), which replaces this session.
        signIn(1, metric)
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The centre's zone is GMT+14, far ahead of most device zones, so the form's opening date can
     * be a day after the device's date.
     */
    private fun signIn(userId: Int, settings: RegionalConfigurationDataSettings) =
        SessionStore(ApplicationProvider.getApplicationContext()).save(
            Session(userId, regionalSettings = settings, centerTimeZone = TimeZoneData("GMT+14", "Pacific/Kiritimati"),
                healthData = UserHealthData(180.0))
        )

    /**
     * setup() drives the activity through create, start, resume and visible, so the nav host has
     * already shown its start destination.
     */
    private fun open() = Robolectric.buildActivity(HealthActivity::class.java).setup().get()

    private fun HealthActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_health) as NavHostFragment).navController

    private fun HealthActivity.field(id: Int) = findViewById<TextInputEditText>(id)
    /**
     * Returns null when the layout shows no error, which is how tests assert that a field was
     * accepted.
     */
    private fun HealthActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    private fun HealthActivity.save() = findViewById<Button>(R.id.btn_save_weighing).performClick()

    /** Runs the main looper until [condition] holds; the server answers on other threads. */
    private fun today(pattern: String, zone: TimeZone = TimeZone.getDefault()) =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }.format(Calendar.getInstance().time)

    @Test
    fun validMetricFormSavesKilogramsAndGoesBack() {
        val activity = open()
        assertEquals(R.id.manual_register_weight_fragment, activity.navController().currentDestination!!.id)
        // The form opens on today's date in the centre's zone, not the device's zone.
        assertEquals(today("dd/MM/yyyy", TimeZone.getTimeZone("Pacific/Kiritimati")), activity.field(R.id.et_date_information).text.toString())
        assertEquals("180", activity.field(R.id.et_height_internacional_information).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ly_imperial_height).visibility)
        // The form opens on the centre's day; today on the device is what it may save.
        activity.field(R.id.et_date_information).setText(today("dd/MM/yyyy"))

        // The weight is typed with a comma as the decimal separator, and the stored value below is
        // expected to be 70.5.
        activity.field(R.id.et_weight_information).setText("70,5")
        activity.field(R.id.et_percentage_grease_information).setText("18")
        activity.save()

        // The save finishes asynchronously; reaching the weight history screen shows that the
        // server accepted it.
        waitUntil { activity.navController().currentDestination!!.id == R.id.weight_history_fragment }
        // single() also asserts that exactly one weighing was stored for user 1.
        val stored = HealthArea.weighings["1"]!!.single()
        assertEquals(70.5, stored["weight"].asDouble, 0.001)
        // The height was not edited, so the prefilled 180 cm is what gets saved.
        assertEquals(180, stored["height"].asInt)
        assertEquals(18.0, stored["fatPercentage"].asDouble, 0.001)
        // The stored date uses the ISO day pattern in the device's zone, matching the date typed
        // above.
        assertEquals(today("yyyy-MM-dd"), stored["date"].asString)
    }

    @Test
    fun imperialWeightAndHeightAreConverted() {
        signIn(1, imperial)
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ly_imperial_height).visibility)
        // 180 cm is 71 in: 5 ft 11 in.
        assertEquals("5", activity.field(R.id.et_height_feet_information).text.toString())
        assertEquals("11", activity.field(R.id.et_height_inches_information).text.toString())
        // Imperial forms expect the month-first date.
        activity.field(R.id.et_date_information).setText(today("MM/dd/yyyy"))
        // 5 ft 10 in is 70 in, or 177.8 cm, which is saved as 178.
        activity.field(R.id.et_height_inches_information).setText("10")
        // 154 lb times about 0.4536 kg per lb gives about 69.85 kg.
        activity.field(R.id.et_weight_information).setText("154")
        activity.save()

        // Here the test waits on the stored record rather than on navigation.
        waitUntil { HealthArea.weighings["1"] != null }
        val stored = HealthArea.weighings["1"]!!.single()
        assertEquals(69.85, stored["weight"].asDouble, 0.01)
        assertEquals(178, stored["height"].asInt)
    }

    @Test
    fun outOfRangeValuesShowTheirErrorsAndDoNotSave() {
        val activity = open()
        activity.field(R.id.et_weight_information).setText("250")
        activity.field(R.id.et_height_internacional_information).setText("90")
        activity.field(R.id.et_muscle_mass_information).setText("30")
        activity.save()
        // 250 is above the weight limit of 200.9.
        assertEquals("Incorrect value: between 1 and 200.9", activity.error(R.id.et_weight_layout))
        // 90 is below the height minimum of 100.
        assertEquals("Incorrect value: between 100 and 290", activity.error(R.id.et_height_layout_internacional))
        // A muscle mass of 30 passes, so a single bad field does not mark the others as wrong.
        assertNull(activity.error(R.id.et_muscle_mass_layout))
        // The loading frame stays hidden, so no request was started.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frame_loading).visibility)
        assertNull(HealthArea.weighings["1"])
    }

    @Test
    fun aFutureDateIsRefusedAndThePickerStopsAtToday() {
        val activity = open()
        activity.field(R.id.et_date_information).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker's maxDate stops at the current moment, so future days cannot be chosen.
        assertTrue(picker.datePicker.maxDate <= System.currentTimeMillis())
        // DatePicker months count from 0, so 2 is March, which shows as 05/03/2021 in the
        // day-first pattern.
        picker.updateDate(2021, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the looper lets the picker's result reach the field.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("05/03/2021", activity.field(R.id.et_date_information).text.toString())

        // Tomorrow in the device's zone, typed by hand to get past the picker's limit.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.time
        activity.field(R.id.et_date_information).setText(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(tomorrow))
        activity.field(R.id.et_weight_information).setText("70")
        activity.save()
        assertEquals("The date cannot be later than today", activity.error(R.id.et_date_layout))
        assertNull(HealthArea.weighings["1"])
    }

    @Test
    fun saveStaysDisabledWithoutAWeight() {
        val activity = open()
        val save = activity.findViewById<Button>(R.id.btn_save_weighing)
        // Save is enabled only while the weight field has text.
        assertFalse(save.isEnabled)
        activity.field(R.id.et_weight_information).setText("70")
        assertTrue(save.isEnabled)
        activity.field(R.id.et_weight_information).setText("")
        assertFalse(save.isEnabled)
    }

    @Test
    fun aFailedSaveKeepsTheFormAndCloseFinishes() {
        // Nobody signed in: the server refuses the weighing.
        signIn(0, metric)
        val activity = open()
        activity.field(R.id.et_date_information).setText(today("dd/MM/yyyy"))
        activity.field(R.id.et_weight_information).setText("70")
        activity.save()
        // A hidden loading frame marks the end of the refused request.
        waitUntil { activity.findViewById<View>(R.id.frame_loading).visibility == View.GONE }
        assertEquals(R.id.manual_register_weight_fragment, activity.navController().currentDestination!!.id)
        // After the failure the form keeps the values that were typed.
        assertEquals("70", activity.field(R.id.et_weight_information).text.toString())

        // The close icon finishes the activity whatever the form holds.
        activity.findViewById<View>(R.id.iv_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
