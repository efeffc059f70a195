/*
 * Wraps a single observation string in a data class.
 */
package com.zalnerix.common.entities.api.training.calendar

data class ObservationsData(
    val observation: String
)
