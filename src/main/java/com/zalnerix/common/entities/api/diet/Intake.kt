package com.zalnerix.common.entities.api.diet

/**
 * One intake of the diet and the user's note on it.
 */
data class Intake(
    val idIntake: Int,
    val observation: String? = null
)
