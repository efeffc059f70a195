package com.zalnerix.common.entities.api.polls

/**
 * A poll and its questions.
 */
data class PollDataItem(
    val idPoll: Int,
    val questions: List<PollQuestion>
)
