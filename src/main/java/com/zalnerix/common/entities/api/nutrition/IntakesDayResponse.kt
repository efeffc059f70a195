/*
 * Response for one day: ingestas list, vasosAgua count, LOPD text, and separate deportiva and
 * isDeportiva flags.
 */
package com.zalnerix.common.entities.api.nutrition

data class IntakesDayResponse(
    val LOPD: String,
    val deportiva: Boolean,
    val ingestas: List<Intake>,
    val isDeportiva: Boolean,
    val vasosAgua: Int
)
