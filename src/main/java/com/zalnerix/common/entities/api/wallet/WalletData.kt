package com.zalnerix.common.entities.api.wallet

/**
 * The user's wallet: plans and credits.
 */
class WalletData
