/*
 * Fetches the user's reservation history and keeps only days from today onward, trimming today's
 * sessions to those not yet ended. It returns the same response with its day list replaced by the
 * filtered list, sorted by date ascending. Any failure, including a date that will not parse while
 * sorting, becomes an error result.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import com.zalnerix.common.entities.api.booking.ReservationHistoryItems
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.api.services.booking.ReservationHistoryApi
import preferences.LoginPreferences
import com.zalnerix.repository.result.DataResult
import app.fitness.isNotBeforeToday
import app.fitness.isToday
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class ReservationHistoryRepository(
    private val context: Context,
    private val reservationHistoryApi: ReservationHistoryApi,
    private val loginPreferences: LoginPreferences
) {

    suspend fun getReservationHistory(): DataResult<ReservationHistoryData> {
        return try {
            // The user id and the fixed values "100", "0" and "desc" fill the placeholders of the
            // history endpoint resource, which is appended to the booking base URL.
            val url = StringBuilder(context.resources.getString(R.string.url_base_booking))
                .append(
                    context.resources.getString(
                        R.string.endpoint_reservations_history_app,
                        loginPreferences.getUserId(),
                        "100",
                        "0",
                        "desc"
                    )
                )

            val response = reservationHistoryApi.fetchReservationHistory(url.toString()).await()

            val reservationHistoryItems = mutableListOf<ReservationHistoryItems>()

            for (reservationHistoryItem in response.aaData) {
                val schedules = mutableListOf<Schedule>()
                // A null date makes this check false, so the day gets no schedules and is dropped
                // at the emptiness check below.
                if (reservationHistoryItem.dateProgram?.let { isNotBeforeToday(it, "yyyy-MM-dd") } == true) {
                    if (isToday(reservationHistoryItem.dateProgram, "yyyy-MM-dd")) {
                        // Today only keeps the sessions that have not ended yet
                        for (schedule in reservationHistoryItem.schedules.sortedWith(ScheduleStartComparator())) {
                            val endVsNow = schedule.timeEnd?.let { timeEnd ->
                                val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                                // Compares the end time and the current time as strings. For
                                // example, an end of "18:30" at "17:05" gives a positive value and
                                // is kept, while an end of "09:00" at "09:01" gives a negative
                                // value and is dropped.
                                simpleDateFormat.format(Date())?.let { now -> timeEnd.compareTo(now) }
                            }
                            // A schedule is kept when its end time string sorts at or after the
                            // current "HH:mm"; one with no end time is skipped.
                            if ((endVsNow?.compareTo(0) ?: -1) >= 0) {
                                schedules.add(schedule)
                            }
                        }
                    } else {
                        schedules.addAll(reservationHistoryItem.schedules)
                    }
                }

                // Days whose schedules were all filtered out are left out of the result. Kept days
                // are rebuilt with only their date and schedules set.
                if(schedules.isNotEmpty()){
                    val reservationHistorySchedules =
                        ReservationHistoryItems(
                            dateProgram = reservationHistoryItem.dateProgram,
                            schedules = schedules
                        )
                    reservationHistoryItems.add(reservationHistorySchedules)
                }
            }

            // The list is sorted ascending by date, whatever ordering value was sent in the
            // request.
            val scheduleHistoryOrdered = reservationHistoryItems.sortedWith(ReservationDateComparator())
            response.aaData = scheduleHistoryOrdered

            DataResult.SuccessResult(response)
        } catch (exception: Exception) {
            DataResult.ErrorResult(exception, null)
        }
    }

}
