package com.zalnerix.common.entities.api.healthtest.strengthtest

/**
 * One strength test result.
 */
class StrengthTestDataItem(
    val type: String,
    val date: String,
    val weight: Float,
    val repetitions: Int,
    val unit: String
)
