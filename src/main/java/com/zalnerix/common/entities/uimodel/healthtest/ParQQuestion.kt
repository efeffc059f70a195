/*
 * One question and its answer text, with an integer order position.
 */
package com.zalnerix.common.entities.uimodel.healthtest

data class ParQQuestion(
    var order: Int,
    var question: String,
    var answer: String,
)
