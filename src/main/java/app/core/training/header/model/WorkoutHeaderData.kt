package app.core.training.header.model

/** First row of a workout list: the session title and subtitle over the calendar's header texts. */
data class WorkoutHeaderData(
    val title: String,
    val subTitle: String,
    val headerTitle: String?,
    val headerSubTitle: String?
)
