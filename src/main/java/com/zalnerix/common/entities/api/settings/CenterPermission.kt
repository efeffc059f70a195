package com.zalnerix.common.entities.api.settings

/**
 * Features the centre offers: loyalty points and premium (paid) services.
 */
data class CenterPermission(
    val isActiveLoyalty: Boolean = false,
    val isActivePremium: Boolean = false
)
