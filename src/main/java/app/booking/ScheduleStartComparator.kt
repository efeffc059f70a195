/*
 * Orders schedules by their timeStart values; a null start sorts first.
 */
package app.booking

import com.zalnerix.common.entities.api.booking.Schedule

class ScheduleStartComparator : Comparator<Schedule>{
    override fun compare(item1: Schedule, item2: Schedule): Int = compareValues(item1.timeStart, item2.timeStart)

}
