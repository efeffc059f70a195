/*
 * Turns a yyyy-MM-dd date string into a zero-padded year/month/day path segment, builds the
 * calendar endpoint URL from it and returns the fetched CalendarData as a DataResult. A date that
 * cannot be parsed ends as an ErrorResult, and no request is made.
 */
package app.booking

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.api.services.booking.CalendarAppApi
import com.zalnerix.repository.result.DataResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class CalendarAppRepository(
    private val context: Context,
    private val calendarAppApi: CalendarAppApi
) {
    suspend fun getCalendarApp(date: String): DataResult<CalendarData> {
        return try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing; unparseable text throws ParseException, which is caught below.
            val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val parsedDate: Date? = df.parse(date)
            parsedDate?.let {
                val calendar: Calendar = Calendar.getInstance()
                calendar.time = it
                val baseDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
                // Day and month are padded to two digits; e.g. day 5 becomes "05", and month index
                // 2 becomes "03" after adding 1, because Calendar months start at 0.
                val day: String = if (baseDay < 10) {
                    "0$baseDay"
                } else {
                    "$baseDay"
                }
                val baseMonth: Int = (calendar.get(Calendar.MONTH) + 1)
                val month: String = if (baseMonth < 10) {
                    "0$baseMonth"
                } else {
                    "$baseMonth"
                }
                val year: Int = calendar.get(Calendar.YEAR)

                // The same formatted date fills both placeholders of the endpoint format string.
                val urlApi = context.resources.getString(R.string.url_base_booking) +
                        context.resources.getString(
                            R.string.endpoint_calendar_app,
                            "$year/$month/$day",
                            "$year/$month/$day"
                        )

                val body = calendarAppApi
                    .getCalendarApp(urlApi)
                    .await()
                return DataResult.SuccessResult(body)
            }
            // Reached only when parse yields null; the ErrorResult then carries a bare Throwable
            // with no message.
            return DataResult.ErrorResult(Throwable(), null)
        } catch (e: Exception) {
            DataResult.ErrorResult(e, null)
        }
    }
}
