/*
 * Wraps a single nullable value, which defaults to null when omitted.
 */
package com.zalnerix.common.entities.api.training.series

data class UpdateObservationsSerie (
    val value:String? = null,
)
