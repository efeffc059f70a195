package com.zalnerix.common.entities.api.settings

/**
 * Premium settings: whether the premium service can be bought.
 */
data class PremiumSettings(
    val isActiveServicePremiun: Boolean = false
)
