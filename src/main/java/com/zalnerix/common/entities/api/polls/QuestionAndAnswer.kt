package com.zalnerix.common.entities.api.polls

/**
 * One answer sent for a question; text is for free-text answers.
 */
data class QuestionAndAnswer(
    val text: String,
    val idAnswer: Int,
    val idQuestion: Int
)
