/*
 * Each public loader wraps a repository call in load, which raises isLoading, runs the call on the
 * IO dispatcher and posts the resulting rows to bookingsData. The staff-set appointment becomes
 * one BOOKED row titled by its task and staff member. Free slots become AVAILABLE rows titled by
 * staff member. bookingRow gives every row an "HH:mm - HH:mm" span and lists its rooms as info.
 */
package app.fitness.induction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.local.storage.SessionStore
import app.fitness.induction.repository.InductionRepository
import app.fitness.induction.repository.TaskSlot
import com.zalnerix.common.entities.api.booking.BookingInfoType
import com.zalnerix.common.entities.api.onboarding.Room
import com.zalnerix.common.entities.api.onboarding.Staff
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingInfo
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingState
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Loads what an induction task offers, as booking rows: the appointment staff set for it, or its
 * free appointments. A failed load lists nothing.
 */
class InductionTaskViewModel(
    private val inductionRepository: InductionRepository,
    val userContext: SessionStore
) : ViewModel() {
    /**
     * Replaced whole on each load. A failed load posts an empty list, not null.
     */
    val bookingsData = MutableLiveData<ArrayList<BookingData>>()
    /**
     * True from the start of a load until its rows are posted.
     */
    val isLoading = MutableLiveData<Boolean>()

    /**
     * The response carries no duration, so [duration] alone sets the single row's end time.
     */
    fun getScheduleTask(duration: Int, idStaffAssignTask: Int) = load {
        when (val result = inductionRepository.getScheduleTask(idStaffAssignTask)) {
            is DataResult.SuccessResult -> result.data.run {
                // run makes task, staff, dateTime and rooms refer to the response. The row keeps
                // idStaffAssignTask as its id.
                listOf(bookingRow(task.name, staff.name, idStaffAssignTask, dateTime, duration, staff, rooms, BookingState.BOOKED))
            }
            is DataResult.ErrorResult -> emptyList()
        }
    }

    fun getTimetableSchedule(idTask: Int, startDate: String) = load {
        freeRows(inductionRepository.getTimetableSchedule(idTask, startDate))
    }

    fun getFileList(duration: Int, idMemberGroupTask: Int, idTask: Int) = load {
        freeRows(inductionRepository.getFileList(duration, idMemberGroupTask, idTask))
    }

    /**
     * Free rows carry no subtitle and no id, unlike the booked row.
     */
    private fun freeRows(result: DataResult<List<TaskSlot>>) = when (result) {
        is DataResult.SuccessResult -> result.data.map {
            bookingRow(it.staff.name, null, null, it.dateTime, it.duration, it.staff, it.rooms, BookingState.AVAILABLE)
        }
        is DataResult.ErrorResult -> emptyList()
    }

    /** A row for an appointment starting at [dateTime] ("yyyy-MM-dd'T'HH:mm:ss") that lasts [duration] minutes. */
    private fun bookingRow(title: String, subtitle: String?, id: Int?, dateTime: String, duration: Int, staff: Staff,
                           rooms: List<Room>, state: BookingState): BookingData {
        // Formatters are built per row, so concurrent loads on IO threads never share a
        // SimpleDateFormat. Both formatters use the default time zone, so the time is shown as it
        // was sent.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val hourFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        // A dateTime that does not match the pattern makes parse throw ParseException inside
        // load's coroutine.
        val start = format.parse(dateTime)!!
        // Minutes are converted to milliseconds as a Long. For example, a 09:30 start with
        // duration 45 ends at 10:15 and shows as "09:30 - 10:15".
        val end = Date(start.time + duration * 60_000L)
        // date keeps the first 10 characters of dateTime, which is the yyyy-MM-dd part.
        return BookingData(
            title = title,
            subtitle = subtitle,
            id = id,
            date = dateTime.substring(0, 10),
            hour = hourFormat.format(start) + " - " + hourFormat.format(end),
            idStaff = staff.id,
            staff = staff.name,
            type = state,
            info = ArrayList(rooms.map { BookingInfo(it.room, BookingInfoType.ROOM) })
        )
    }

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so whichever load
     * finishes last sets bookingsData.
     */
    private fun load(call: suspend () -> List<BookingData>) {
        viewModelScope.launch {
            isLoading.value = true
            // Only the repository call runs on IO. The LiveData writes around it stay on
            // viewModelScope's main dispatcher.
            val rows = withContext(Dispatchers.IO) { call() }
            bookingsData.value = ArrayList(rows)
            isLoading.value = false
        }
    }
}
