package com.zalnerix.common.entities.api.onboarding

/**
 * The task that was scheduled.
 */
data class Task(
    val id: Int,
    val name: String
)
