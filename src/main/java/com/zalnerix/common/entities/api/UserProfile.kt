package com.zalnerix.common.entities.api

/**
 * The signed-in member's name as the wallet shows it.
 */
data class UserProfile(
    val name: String = "",
    val lastName: String = ""
)
