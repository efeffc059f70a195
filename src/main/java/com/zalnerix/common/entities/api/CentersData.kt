package com.zalnerix.common.entities.api

/**
 * One sport centre of an account.
 */
data class CentersData(
    val id: Int,
    val name: String,
    val address: String? = null
)
