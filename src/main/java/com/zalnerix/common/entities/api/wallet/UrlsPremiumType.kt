package com.zalnerix.common.entities.api.wallet

/**
 * Which payment page to open; id travels as the "URL_PREMIUM_TYPE" extra.
 */
enum class UrlsPremiumType(val id: Int) {
    /**
     * The extra carries id, not ordinal, so each id must stay with its constant if constants are
     * reordered.
     */
    PAYMENT(0),
    SERVICES(1),
    CREDITS(2),
    FEE(3)
}
