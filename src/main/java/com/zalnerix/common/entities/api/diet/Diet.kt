package com.zalnerix.common.entities.api.diet

/**
 * Summary of a day's diet: macro percentages and the kcal eaten against the target.
 */
data class Diet(
    val proteinPercentage: Double,
    val hydratesPercentage: Double,
    val fatPercentage: Double,
    val kcalsCompleted: Double,
    val kcalsObjetive: Double
)
