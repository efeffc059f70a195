package com.zalnerix.common.entities.api.polls

/**
 * One question of a poll with its possible answers.
 */
data class PollQuestion(
    val idQuestion: Int,
    val answers: List<Answer>
)
