package com.zalnerix.common.entities.api.wallet

/**
 * The user's wallet: plans and credits.
 */
data class WalletData(
    val credits: Int = 0,
    val planSubscriptions: ArrayList<PlanSubscription> = arrayListOf()
)
