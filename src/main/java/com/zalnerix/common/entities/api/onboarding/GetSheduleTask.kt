/*
 * Scheduled staff task with its time, rooms, staff, task, optional role and credits.
 */
package com.zalnerix.common.entities.api.onboarding

data class GetSheduleTask(
    val dateTime: String,
    val idStaffAssignTask: Int,
    val rooms: List<Room>,
    val staff: Staff,
    val task: Task,
    val role: Role? = null,
    val amountCredits: Int? = null,
)
