/*
 * Identifies a day and week position within one workout header.
 */
package com.zalnerix.common.entities.api.training

data class StatWorkout(
    val dayNumber: Int,
    val weekNumber: Int,
    val idWorkoutHeader: Int
)
