/*
 * Pairs a numeric room id with the room's text value, both read-only.
 */
package com.zalnerix.common.entities.api.booking

data class Room(
    val id: Int,
    val room : String
)
