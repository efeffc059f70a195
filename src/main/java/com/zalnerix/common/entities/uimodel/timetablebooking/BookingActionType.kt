package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Kind of onboarding booking action; parcelled by constant name. An appointment is picked in a
 * calendar; a task is booked from its list of free times.
 */
enum class BookingActionType {
    /**
     * Parcelled by name, so renaming a constant breaks parcels already written.
     */
    BOOK_APPOINTMENT,
    BOOK_TASK
}
