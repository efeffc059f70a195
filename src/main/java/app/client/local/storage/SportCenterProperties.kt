package app.client.local.storage

/** Settings of the member's centre; firstWeekDay is 1 for Monday through 7 for Sunday. */
data class SportCenterProperties(
    val firstWeekDay: Int = 1
)
