/*
 * Request body that names the staff task assignment to cancel.
 */
package com.zalnerix.common.entities.api.onboarding

data class CancelSheduleTask(
    val idStaffAssignTask: Int
)
