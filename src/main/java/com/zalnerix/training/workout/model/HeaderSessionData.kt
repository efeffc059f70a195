package com.zalnerix.training.workout.model

/** Header of a session's exercise list: its titles, its picture and its background. */
data class HeaderSessionData(
    val title: String,
    val subtitle: String,
    val urlImage: String?,
    val urlBackgroundImage: String?
)
