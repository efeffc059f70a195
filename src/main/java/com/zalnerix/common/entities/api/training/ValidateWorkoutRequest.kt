/*
 * Carries items to validate, a satisfaction value, and an optional day position that defaults to
 * null.
 */
package com.zalnerix.common.entities.api.training

data class ValidateWorkoutRequest(
    val mustValidateCurrentSession: Boolean,
    val exercisesToValidate: ArrayList<ValidateWorkout>,
    val statWorkout: StatWorkout? = null,
    val satisfaction: Int
)
