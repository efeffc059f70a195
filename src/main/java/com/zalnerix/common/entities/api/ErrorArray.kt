package com.zalnerix.common.entities.api

/**
 * Error body of the API: the errors it reports, first one first.
 */
data class ErrorArray(
    val errors: List<ErrorData>
)
