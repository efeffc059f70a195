package com.zalnerix.repository.result

/**
 * What a repository call gives back: the data, or the exception with an optional error payload
 * from the server (null when there is none).
 */
sealed class DataResult<out T> {
    data class SuccessResult<out T>(val data: T) : DataResult<T>()
    /**
     * Typed Nothing, so it fits a DataResult of any type.
     */
    data class ErrorResult(val exception: Throwable, val error: Any?) : DataResult<Nothing>()
}
