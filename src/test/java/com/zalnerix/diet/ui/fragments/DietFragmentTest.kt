/*
 * Exercises DietFragment as DietActivity opens it, with a saved session and ReplacementServer
 * answering the diet requests. The tests cover listing today's training day and then the rest day,
 * the summary card's percentages and kcal progress, and the week strip starting on the stored
 * first weekday. They also cover expanding and collapsing rows, the notes dialog, and checking an
 * intake. The diet helper waits until dietPresenter is set before running each check. Later steps
 * wait on the view model's LiveData values, because each fetch answers from an IO thread. Rows are
 * read by laying out the RecyclerView and taking view holders by adapter position.
 */
package com.zalnerix.diet.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import app.diet.intake.IntakeAdapter
import app.diet.intake.IntakeListener
import app.diet.intake.NotesClickListener
import app.modules.common.dialog.InfoDialogFragment
import app.wallet.waitUntil
import com.google.android.material.tabs.TabLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietDay
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.settings.SportCenterProperties
import com.zalnerix.diet.ui.activities.DietActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DietFragmentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Formats days as year-month-day, so they can be compared as strings with the dates the view
     * model holds.
     */
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
        // Every test starts with user 7 stored; the week test overwrites this with a session that
        // also has a first weekday.
        SessionStore(context).save(Session(userId = 7))
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens the diet as DietActivity routes to it, once today's diet is listed. */
    private fun diet(check: (DietFragment) -> Unit) {
        // A null DietDay makes DietActivity route to the diet screen.
        val intent = Intent(context, DietActivity::class.java).putExtra("dietDay", null as Parcelable?)
        ActivityScenario.launch<DietActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
                val fragment = host.childFragmentManager.primaryNavigationFragment as DietFragment
                waitUntil { fragment.dietPresenter != null }
                check(fragment)
            }
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun DietFragment.row(position: Int): View {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_diet_list)
        // measure(0, 0) leaves both directions unspecified; the fixed layout bounds then create
        // holders for the first rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // The !! fails if the position was not laid out within those bounds.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun todaysTrainingDayThenTheRestDayAreListed() = diet { fragment ->
        val view = fragment.requireView()
        // The first load is for today's date.
        assertEquals(day.format(Calendar.getInstance().time), fragment.dietViewModel.dietData.value!!.date)
        assertEquals(4, view.findViewById<RecyclerView>(R.id.rv_diet_list).adapter!!.itemCount)
        assertEquals("Breakfast", fragment.row(0).text(R.id.tv_item_intake_type))
        assertEquals("of 2340 kcal", view.text(R.id.tv_info_diet_kcal_total))
        // Selecting the second tab asks for the rest day, and the total changes only once that
        // answer is in.
        view.findViewById<TabLayout>(R.id.tab_layout_main_diet).run { selectTab(getTabAt(1)) }
        waitUntil { fragment.dietViewModel.dietData.value?.trainingDay == false }
        assertEquals("of 1950 kcal", view.text(R.id.tv_info_diet_kcal_total))
    }

    @Test
    fun summaryCardShowsTheDietAndBearsAZeroTarget() = diet { fragment ->
        val view = fragment.requireView()
        // Percentages round to whole numbers, so 20.4 shows as 20% and 49.6 as 50%.
        fragment.dietViewModel.diet.value = Diet(20.4, 49.6, 30.0, 1234.0, 2000.0)
        assertEquals("20%", view.text(R.id.tv_info_diet_protein_percent))
        assertEquals("50%", view.text(R.id.tv_info_diet_carbohydrates_percent))
        assertEquals("30%", view.text(R.id.tv_info_diet_grease_percent))
        assertEquals("1234 kcal", view.text(R.id.tv_info_diet_kcal_consumed))
        assertEquals("of 2000 kcal", view.text(R.id.tv_info_diet_kcal_total))
        val progress = view.findViewById<ProgressBar>(R.id.pb_info_diet_kcal_progress)
        // Progress is consumed kcal over the target as a percentage: 1234 / 2000 = 61.7, shown as
        // 62.
        assertEquals(62, progress.progress)
        // A zero target gives progress 0 and a total of 0 kcal rather than failing.
        fragment.dietViewModel.diet.value = Diet(0.0, 0.0, 0.0, 0.0, 0.0)
        assertEquals(0, progress.progress)
        assertEquals("of 0 kcal", view.text(R.id.tv_info_diet_kcal_total))
    }

    @Test
    fun theWeekStartsOnTheStoredDayAndAPickedDayIsLoaded() {
        // firstWeekDay 7 makes the week strip start on Sunday.
        SessionStore(context).save(Session(userId = 7, sportCenterProperties = SportCenterProperties(firstWeekDay = 7)))
        diet { fragment ->
            val sunday = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY) }
            // Setting DAY_OF_WEEK may land on the coming Sunday; a week is then taken off so the
            // date is this week's Sunday and never in the future.
            if (sunday.after(Calendar.getInstance())) sunday.add(Calendar.DAY_OF_MONTH, -7)
            // The week's first cell is its Sunday; the next day is picked when that is today
            val pick = if (day.format(sunday.time) == day.format(Calendar.getInstance().time)) 1 else 0
            val days = fragment.requireView().findViewById<LinearLayout>(R.id.ll_calendar_days)
            // Each day cell's text ends with a newline and its day of the month.
            assertTrue((days.getChildAt(0) as TextView).text.endsWith("\n" + sunday.get(Calendar.DAY_OF_MONTH)))
            sunday.add(Calendar.DAY_OF_MONTH, pick)
            days.getChildAt(pick).performClick()
            // The picked day's answer may come before a look at the loading state: wait for the date
            waitUntil { fragment.dietViewModel.dietData.value?.date == day.format(sunday.time) && fragment.dietPresenter != null }
            assertEquals(day.format(sunday.time), fragment.dietViewModel.dietData.value!!.date)
        }
    }

    @Test
    fun expandingThenCollapsingARowKeepsItsId() = diet { fragment ->
        val ids = (fragment.dietPresenter!!.adapter.adapters[0] as IntakeAdapter).expandedIntakeIds
        val row = fragment.row(0)
        row.findViewById<View>(R.id.ly_item_intake_header).performClick()
        // ids is the adapter's own set, read once, so it shows each click; 101 is the first
        // intake's id in the stub answer.
        assertEquals(setOf(101), ids)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ly_item_intake_content).visibility)
        row.findViewById<View>(R.id.ly_item_intake_header).performClick()
        // Collapsing the row removes its id, leaving the set empty.
        assertTrue(ids.isEmpty())
    }

    @Test
    fun notesOpenTitledByTheMealAndANullObservationThrows() = diet { fragment ->
        val row = fragment.row(0)
        row.findViewById<View>(R.id.ly_item_intake_header).performClick()
        row.findViewById<View>(R.id.tv_item_intake_notes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is added to the parent fragment manager under this tag, and its title pairs
        // "Notes" with the meal type in lower case.
        val dialog = fragment.parentFragmentManager.findFragmentByTag("INFO_PERMISSION_DIALOG") as InfoDialogFragment
        assertEquals("Notes breakfast", dialog.data.title)
        assertEquals("Drink a glass of water when you get up", dialog.data.message)

        val shown = mutableListOf<String>()
        val listener = object : IntakeListener {
            override fun onItemClick(position: Int) {}
            override fun onShowNotes(title: String, observation: String) { shown.add(title) }
            override fun onIntakeChecked(position: Int, checked: Boolean, progressBar: ProgressBar) {}
        }
        val intake = Intake(idIntake = 1, observation = null, type = "Lunch", kcal = 700)
        // Built by hand with intake 1 already marked as expanded, so its notes view is bound.
        val adapter = IntakeAdapter(mutableListOf(intake), "Lunch", listener, mutableSetOf(1))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)
        val notes = holder.itemView.findViewById<View>(R.id.tv_item_intake_notes)
        // A null observation hides the notes link.
        assertEquals(View.GONE, notes.visibility)
        // Calling the click listener anyway throws before onShowNotes is reached.
        assertThrows(NullPointerException::class.java) { NotesClickListener(listener, holder, "Lunch", intake).onClick(notes) }
        assertTrue(shown.isEmpty())
    }

    @Test
    fun checkingAnIntakeSavesItAndUpdatesTheRow() = diet { fragment ->
        fragment.row(0).findViewById<View>(R.id.ly_item_intake_header).performClick()
        // The row is expanded first so its done box is shown; the row is then fetched again after
        // the click.
        val box = fragment.row(0).findViewById<CheckBox>(R.id.cb_item_intake_done)
        box.performClick()
        waitUntil { fragment.dietViewModel.sync.value != null }
        // sync holds a success flag and the row position, here true and 0.
        assertEquals(true to 0, fragment.dietViewModel.sync.value)
        assertEquals(View.GONE, fragment.progressBar!!.visibility)
        assertTrue(fragment.row(0).findViewById<CheckBox>(R.id.cb_item_intake_done).isChecked)
        assertEquals("540 kcal", fragment.requireView().text(R.id.tv_info_diet_kcal_consumed))
        // Reloading today from the server shows that the check was saved and not only drawn: the
        // first intake is done and the second is not.
        fragment.dietViewModel.loadDietForDate(day.format(Calendar.getInstance().time))
        waitUntil { fragment.dietViewModel.loading.value == false }
        assertTrue(fragment.dietViewModel.dietData.value!!.intakes[0].done)
        assertFalse(fragment.dietViewModel.dietData.value!!.intakes[1].done)
    }
}
