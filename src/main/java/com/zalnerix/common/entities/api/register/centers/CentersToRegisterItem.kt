package com.zalnerix.common.entities.api.register.centers

/**
 * A centre the user can sign up in.
 */
data class CentersToRegisterItem(
    val id: Int,
    val name: String
)
