package com.zalnerix.common.entities.api.wallet

/**
 * An active plan; subtitle may be missing.
 */
data class PlanSubscription(
    val title: String,
    val subtitle: String? = null
)
