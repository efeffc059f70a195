package com.zalnerix.common.entities.api

/**
 * Regional settings of the centre; centimetersText is the label of the centimetre unit.
 */
data class RegionalConfigurationDataSettings(
    val centimetersText: String? = null
)
