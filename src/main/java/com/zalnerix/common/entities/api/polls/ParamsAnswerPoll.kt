package com.zalnerix.common.entities.api.polls

/**
 * The answers sent for one poll.
 */
data class ParamsAnswerPoll(
    val idPoll: Int,
    val answers: ArrayList<QuestionAndAnswer>
)
