package app.fitness.induction.repository

import com.zalnerix.common.entities.api.onboarding.Room
import com.zalnerix.common.entities.api.onboarding.Staff

/** A free appointment for a task: its start ("yyyy-MM-dd'T'HH:mm:ss"), minutes, staff member and rooms. */
data class TaskSlot(
    val dateTime: String,
    val duration: Int,
    val staff: Staff,
    val rooms: List<Room>
)
