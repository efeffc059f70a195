package com.zalnerix.common.entities.api.diet

/**
 * What the diet screen shows for the selected day: the day's id, its date, whether it is the
 * training-day or the rest-day menu, the summary and the intakes.
 */
data class DietViewData(
    val day: Int,
    val date: String,
    val trainingDay: Boolean,
    val diet: Diet,
    val intakes: List<Intake>
)
