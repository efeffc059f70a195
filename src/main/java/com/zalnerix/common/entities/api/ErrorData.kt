package com.zalnerix.common.entities.api

/**
 * One error reported by the API.
 */
data class ErrorData(
    val message: String? = null
)
