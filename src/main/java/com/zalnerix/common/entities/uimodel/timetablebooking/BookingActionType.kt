package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * Kind of onboarding booking action; parcelled by constant name.
 */
enum class BookingActionType {
    BOOK_APPOINTMENT
}
