package com.zalnerix.common.entities.api.polls

/**
 * One answer of a poll question; icon is the slider value or star (from 1) that picks it.
 */
data class Answer(
    val idAnswer: Int,
    val icon: Int
)
