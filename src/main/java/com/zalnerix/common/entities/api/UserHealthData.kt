package com.zalnerix.common.entities.api

/** The member's health data; height in centimetres, 0 when unknown. */
data class UserHealthData(
    val height: Double = 0.0
)
