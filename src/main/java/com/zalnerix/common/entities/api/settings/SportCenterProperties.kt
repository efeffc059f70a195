package com.zalnerix.common.entities.api.settings

/**
 * The centre's properties kept with the session; firstWeekDay is 1 for Monday through 7 for
 * Sunday.
 */
data class SportCenterProperties(
    val firstWeekDay: Int = 1
)
