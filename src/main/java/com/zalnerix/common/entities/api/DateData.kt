package com.zalnerix.common.entities.api

/**
 * The day asked for, as "yyyy-MM-dd".
 */
data class DateData(
    val date: String
)
