/*
 * Robolectric tests of InductionBookingDetailFragment, reached from HomeActivity's navigation
 * graph with a BookingAction passed under "bookingData". The detail helper launches the home,
 * navigates, waits for the first load to end, and runs its checks on the main thread inside
 * onActivity. The task's ids decide what the screen shows. A task with a staff id shows its booked
 * appointment. A task with neither id shows a week calendar with one day's free slots. A task with
 * a member group id lists its next free slots.
 */
package com.zalnerix.inductionassistant.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import app.wallet.waitUntil
import com.Intelinova.TgApp.HomeActivity
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.ui.ToolbarComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
class InductionBookingDetailFragmentTest {

    /**
     * Application context shared by the session store in every test.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
        // The session for user 7 must be saved before HomeActivity is launched.
        SessionStore(context).save(Session(userId = 7))
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens the detail of [task] from the home's graph, once its first load has ended. */
    private fun detail(task: BookingAction, check: (InductionBookingDetailFragment, NavController) -> Unit) {
        // use closes the scenario, and so destroys the activity, after the check has run.
        ActivityScenario.launch(HomeActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_home) as NavHostFragment
                // The fragment reads its task from the argument named bookingData.
                host.navController.navigate(R.id.induction_navigation, Bundle().apply { putParcelable("bookingData", task) })
                shadowOf(Looper.getMainLooper()).idle()
                // The cast fails if navigation did not land on the detail fragment.
                val fragment = host.childFragmentManager.primaryNavigationFragment as InductionBookingDetailFragment
                // Calls and checks that come before the first load has ended would see no rows.
                waitUntil { !fragment.shown(R.id.progressBar_loading) }
                check(fragment, host.navController)
            }
        }
    }

    /** The listed rows, each as its title, subtitle, date and state. */
    private fun InductionBookingDetailFragment.rows(): List<List<String>> {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list)
        // A zero spec is UNSPECIFIED; the layout that follows, 1000 by 10000, binds holders for up
        // to that height of rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 10000)
        return (0 until (list.adapter?.itemCount ?: 0)).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            // Each row is read as title, subtitle, date and state, in that order.
            listOf(R.id.tv_item_booking_title, R.id.tv_item_booking_subtitle, R.id.tv_item_booking_date, R.id.tv_item_booking_state)
                .map { row.findViewById<TextView>(it).text.toString() }
        }
    }

    private fun InductionBookingDetailFragment.shown(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Today plus [days] in the device's zone, in the ISO pattern that row dates start with.
     */
    private fun date(days: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time)

    @Test
    fun aStaffAssignedTaskShowsItsAppointmentAndBackGoesHome() {
        // The staff assignment id makes the screen show the booked appointment instead of a
        // calendar.
        val task = BookingAction(idTask = 1, idStaffAssignTask = 501, name = "Fitness assessment",
            description = "Your first assessment", type = BookingActionType.BOOK_APPOINTMENT, duration = 45)
        detail(task) { fragment, nav ->
            val header = fragment.requireView().findViewById<View>(R.id.header_double_text)
            assertEquals("Come on!", header.findViewById<TextView>(R.id.header_title_double_text).text.toString())
            assertEquals("Fitness assessment", header.findViewById<TextView>(R.id.header_subtitle_double_text).text.toString())
            assertTrue(fragment.shown(R.id.tv_booking_detail_body_text))
            assertFalse(fragment.shown(R.id.component_calendar_booking_detail))
            // The 45-minute duration sets the end of the slot: 10:00 plus 45 minutes is 10:45.
            assertEquals(listOf(listOf("Fitness assessment", "Laura Vidal", date(1) + ", 10:00 - 10:45", "Booked")), fragment.rows())
            fragment.requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
                .findViewById<ImageView>(R.id.iv_back).performClick()
            assertEquals(R.id.navDiaryFragment, nav.currentDestination?.id)
            assertNull(nav.previousBackStackEntry)
        }
    }

    @Test
    fun anAppointmentTaskListsTodayThenEachPickedDay() {
        // Without a staff or member group id, the screen offers a calendar to pick a day.
        val task = BookingAction(idTask = 1, name = "Fitness assessment", type = BookingActionType.BOOK_APPOINTMENT, duration = 45)
        detail(task) { fragment, _ ->
            assertFalse(fragment.shown(R.id.tv_booking_detail_body_text))
            assertTrue(fragment.shown(R.id.component_calendar_booking_detail))
            assertEquals("Pick a day and choose a time for your appointment",
                fragment.requireView().findViewById<TextView>(R.id.tv_booking_detail_action_text).text.toString())
            val today = fragment.rows()
            // The first load lists only today's slots.
            assertTrue(today.all { it[2].startsWith(date(0)) })
            // The empty-data frame is shown exactly when there are no rows.
            assertEquals(today.isEmpty(), fragment.shown(R.id.frame_not_data))

            // Next week's Monday, then its Sunday, when nobody works
            val view = fragment.requireView()
            view.findViewById<View>(R.id.tv_calendar_next_week).performClick()
            val days = view.findViewById<LinearLayout>(R.id.ll_calendar_days)
            // With Monday as the first day, setting DAY_OF_WEEK gives this week's Monday, and
            // adding 7 gives next week's Monday, which the calendar shows first after the
            // next-week click.
            val monday = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY; set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); add(Calendar.DAY_OF_MONTH, 7) }
            val mondayDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(monday.time)
            days.getChildAt(0).performClick()
            waitUntil { !fragment.shown(R.id.progressBar_loading) }
            val rows = fragment.rows()
            // More than five slots are listed, all on that Monday and all free.
            assertTrue(rows.size > 5 && rows.all { it[2].startsWith(mondayDate) && it[3] == "Free" })
            // On picked days the row title is the staff member's name rather than the task's name.
            assertEquals("Laura Vidal", rows[0][0])
            // The seventh day is that week's Sunday, which has no slots.
            days.getChildAt(6).performClick()
            waitUntil { !fragment.shown(R.id.progressBar_loading) }
            assertTrue(fragment.shown(R.id.frame_not_data))
            assertEquals(emptyList<List<String>>(), fragment.rows())
        }
    }

    @Test
    fun anotherTaskListsItsNextFreeAppointments() {
        // The member group id makes the screen list upcoming free slots with no calendar.
        val task = BookingAction(idTask = 2, idMemberGroupTask = 301, name = "Machine room tour",
            type = BookingActionType.BOOK_TASK, duration = 30)
        detail(task) { fragment, _ ->
            assertFalse(fragment.shown(R.id.component_calendar_booking_detail))
            val rows = fragment.rows()
            // Ten slots are listed.
            assertEquals(10, rows.size)
            // Each date ends with " - " and an end time; for example "…, 10:00 - 10:30" ends with
            // " - " plus its last five characters, "10:30".
            assertTrue(rows.all { it[2].endsWith(" - " + it[2].takeLast(5)) && it[3] == "Free" })
            assertFalse(fragment.shown(R.id.frame_not_data))
        }
    }
}
