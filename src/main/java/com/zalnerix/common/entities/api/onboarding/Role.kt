/*
 * Role identifier paired with its display name.
 */
package com.zalnerix.common.entities.api.onboarding

data class Role(
    val id: Int,
    val name: String
)
