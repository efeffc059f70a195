/*
 * Pairs an id with a completion flag for one item.
 */
package com.zalnerix.common.entities.api.training

data class ValidateWorkout(
    val id: Long,
    val isCompleted: Boolean
)
