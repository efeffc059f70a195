/*
 * Orders reservation days by their "yyyy-MM-dd" date, earliest first. A null date sorts before any
 * date, and a date that will not parse makes parse throw.
 */
package app.booking

import com.zalnerix.common.entities.api.booking.ReservationHistoryItems
import java.text.SimpleDateFormat
import java.util.Locale

class ReservationDateComparator : Comparator<ReservationHistoryItems>{
    override fun compare(item1: ReservationHistoryItems, item2: ReservationHistoryItems): Int {
        // A new formatter is built on every call, so comparisons share no formatter state.
        val date1 = item1.dateProgram?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)?.time }
        val date2 = item2.dateProgram?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)?.time }
        return compareValues(date1, date2)
    }

}
