package com.zalnerix.common.entities.api.booking

/**
 * The app calendar of one date.
 */
class CalendarData
