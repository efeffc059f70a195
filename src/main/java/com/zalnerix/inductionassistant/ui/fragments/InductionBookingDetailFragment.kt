/*
 * Shows the detail of one induction booking received through navigation arguments and loads its
 * entries from InductionTaskViewModel. onViewCreated fills the header and description, then picks
 * one of three loads: a staff-assigned schedule, a week-calendar timetable for appointment
 * bookings, or a file list for anything else. Results come back through two observers. One sets
 * the RecyclerView adapter or shows the no-data message. The other switches between the progress
 * bar and the list. For appointment bookings, the week selector's listener requests the timetable
 * again for each picked day.
 */
package com.zalnerix.inductionassistant.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fitness.calendar.CalendarWeekSelectorListener
import app.fitness.calendar.model.TypeWeekDay
import app.fitness.currentDate
import app.fitness.monthNames
import app.fitness.weekdayLetters
import app.fitness.induction.ui.detail.InductionBookingDetailFragmentArgs
import app.fitness.induction.viewmodel.InductionTaskViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class InductionBookingDetailFragment : Fragment() {

    /**
     * Read lazily from the navigation arguments; bookingData drives every branch in onViewCreated
     * and the date listener.
     */
    private val args: InductionBookingDetailFragmentArgs by navArgs()
    /**
     * Provided by Koin's viewModel delegate; it exposes bookingsData and isLoading plus the three
     * load calls used below.
     */
    private val taskViewModel: InductionTaskViewModel by viewModel()

    /**
     * Created with the fragment; being an inner class, it reads this fragment's args and
     * taskViewModel.
     */
    private val weekSelectionListener = WeekSelectionListener()

    companion object {
        // Substituted whenever an optional id in bookingData is null, so every view-model call
        // receives an Int.
        private const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so a view rebuilt from the back stack on the same fragment instance
        // does not log again.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_InductionTaskSchedule", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_induction_booking_detail, container, false)
    }

    override fun onDestroyView() {
        // Removes the same observer instances registered in onViewCreated; they call requireView,
        // which throws once the view is gone.
        taskViewModel.bookingsData.removeObserver(bookingDataObserver)
        taskViewModel.isLoading.removeObserver(loadingObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<View>(R.id.header_double_text).apply {
            findViewById<TextView>(R.id.header_title_double_text).text = getString(R.string.txt_come_on)
            findViewById<TextView>(R.id.header_subtitle_double_text).text = args.bookingData.name
        }
        // A null description hides the body text instead of leaving an empty gap.
        args.bookingData.description?.let { description ->
            requireView().findViewById<AppCompatTextView>(R.id.tv_booking_detail_body_text).text = description
        } ?: run {
            requireView().findViewById<AppCompatTextView>(R.id.tv_booking_detail_body_text).visibility = View.GONE
        }
        requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component).findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener {
                // Back goes through a navigation action to the main graph rather than popping the
                // back stack.
                findNavController().navigate(R.id.action_detailBookingFragment_to_main_navigation)
            }

        // Bound to viewLifecycleOwner rather than the fragment, so observation follows the view's
        // lifetime.
        taskViewModel.bookingsData.observe(viewLifecycleOwner, bookingDataObserver)
        taskViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)

        // Branches are checked in order, so a staff-assigned id wins even when type is
        // BOOK_APPOINTMENT.
        when {
            // A task assigned by staff has no calendar to pick from
            args.bookingData.idStaffAssignTask != null -> {
                val idTaskAssigned = args.bookingData.idStaffAssignTask ?: DEFAULT_ID
                requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_booking_detail).visibility = View.GONE
                // Loads by duration and assigned id; with the calendar hidden, nothing reloads
                // this list later.
                taskViewModel.getScheduleTask(args.bookingData.duration, idTaskAssigned)
            }
            args.bookingData.type == BookingActionType.BOOK_APPOINTMENT -> {
                // Without a context the calendar is not built, but the action text and the
                // timetable load below still run.
                context?.let {
                    // A firstWeekDay of 7 starts the week on Sunday; any other value, for example
                    // 1, starts it on Monday.
                    val firstWeekDay = if (taskViewModel.userContext.getSportCenterProperties().firstWeekDay == 7)
                        TypeWeekDay.SUNDAY else TypeWeekDay.MONDAY
                    val listWeekDay = arrayListOf<String>()
                    listWeekDay.addAll(weekdayLetters(it))
                    val arrayMonthName = arrayListOf<String>()
                    arrayMonthName.addAll(monthNames(it))
                    // Listener, weekday letters and month names are set first, then the calendar
                    // is built from today's date and the chosen first weekday.
                    requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_booking_detail).setCalendarWeekSelectorListener(weekSelectionListener)
                    requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_booking_detail).setArrayLetterDays(listWeekDay)
                    requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_booking_detail).setArrayMonthsName(arrayMonthName)
                    requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_booking_detail).buildCalendarView(
                        currentDate(), firstWeekDay)
                }
                requireView().findViewById<AppCompatTextView>(R.id.tv_booking_detail_action_text).text = getString(R.string.txt_booking_date_msg)

                val idTaskBooking = args.bookingData.idTask ?: DEFAULT_ID
                // The first request uses the current moment as date and time to the second with a
                // literal T, no zone, in the default locale; later requests use the selector's
                // date string.
                val horaInicio = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(Date())
                taskViewModel.getTimetableSchedule(idTaskBooking, horaInicio)
            }
            else -> {
                requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_booking_detail).visibility = View.GONE
                // Each id falls back to DEFAULT_ID separately, so a missing group id still sends
                // the real task id.
                val idMemberGroupTask = args.bookingData.idMemberGroupTask ?: DEFAULT_ID
                val idTaskBooking = args.bookingData.idTask ?: DEFAULT_ID
                taskViewModel.getFileList(args.bookingData.duration, idMemberGroupTask, idTaskBooking)
            }
        }
    }

    // Reloads the timetable for the day picked in the week selector
    private inner class WeekSelectionListener : CalendarWeekSelectorListener {

        override fun onDateSelected(dateSelected: String) {
            // Shows the same loading state as loadingObserver at once, before the view model
            // reports isLoading.
            requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.frame_not_data).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressBar_loading).visibility = View.VISIBLE
            val idTaskBooking = args.bookingData.idTask ?: DEFAULT_ID
            taskViewModel.getTimetableSchedule(idTaskBooking, dateSelected)
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so this observer exists before
     * onViewCreated registers it.
     */
    private val bookingDataObserver = Observer<ArrayList<BookingData>> { items ->
        if (items.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.frame_not_data).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).adapter = null
        } else {
            // A new adapter is built for each emitted list; the no-data message is hidden by the
            // loading branch, not here.
            requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).adapter = InductionBookingDetailAdapter(items)
        }
    }

    /**
     * While loading, the list and the no-data message are both hidden so only the progress bar
     * shows.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        if (loading) {
            requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.frame_not_data).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressBar_loading).visibility = View.VISIBLE
        } else {
            // When loading ends the list is made visible whether or not it has items; for a day
            // with none, bookingDataObserver has emptied it and shown the no-data message.
            requireView().findViewById<RecyclerView>(R.id.rv_booking_detail_list).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progressBar_loading).visibility = View.GONE
        }
    }
}
