package com.zalnerix.common.entities.api.onboarding

/**
 * The staff member of a scheduled task.
 */
data class Staff(
    val id: Int,
    val name: String
)
