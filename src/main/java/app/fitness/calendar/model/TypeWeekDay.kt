package app.fitness.calendar.model

import java.util.Calendar

/** The day a CalendarWeekSelector week starts on. */
enum class TypeWeekDay(val calendarDay: Int) {
    /**
     * calendarDay holds the java.util.Calendar day constant, comparable with Calendar.DAY_OF_WEEK.
     */
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY)
}
