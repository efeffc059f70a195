package app.fitness.calendar

/** Told by CalendarWeekSelector which day the user picked, as "yyyy-MM-dd". */
interface CalendarWeekSelectorListener {
    /**
     * The day comes as text in "yyyy-MM-dd" form, not as a Calendar.
     */
    fun onDateSelected(dateSelected: String)
}
