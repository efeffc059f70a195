/*
 * One intake entry with calories and diaSemanaIngesta; hora defaults to null when omitted.
 */
package com.zalnerix.common.entities.api.nutrition

data class Intake(
    val calorias: Int,
    val diaSemanaIngesta: Int,
    val hora: String? = null,
    val idIngesta: Int
)
