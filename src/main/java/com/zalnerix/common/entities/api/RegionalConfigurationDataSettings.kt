package com.zalnerix.common.entities.api

/**
 * Regional settings of the centre: the labels of the length and weight units ("ft" and "lb"
 * where imperial units are used) and the pattern dates are written in.
 */
data class RegionalConfigurationDataSettings(
    val centimetersText: String? = null,
    val kilogramsText: String = "kg",
    val date: String = "dd/MM/yyyy"
)
