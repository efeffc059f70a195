package com.zalnerix.common.entities.api.diet

/**
 * One intake of the diet and the user's note on it; type is the meal it belongs to and done
 * whether the user marked it eaten.
 */
data class Intake(
    val idIntake: Int,
    val observation: String? = null,
    val type: String,
    val hour: String? = null,
    val kcal: Int,
    val description: String? = null,
    val done: Boolean = false
)
