package com.zalnerix.health.repository

/** A weighing as the server takes it: centimetres, kilograms, the day as yyyy-MM-dd. */
data class WeighingParams(
    val height: Int,
    val date: String,
    val weight: Double,
    val fatPercentage: Double,
    val imc: Double,
    val muscleMass: Double
)
