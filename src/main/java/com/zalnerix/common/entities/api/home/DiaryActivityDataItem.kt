/*
 * Holds one diary activity entry; staff, room and image URL may be absent and default to null.
 */
package com.zalnerix.common.entities.api.home

data class DiaryActivityDataItem(
    val action: Int,
    val date: String,
    val id: Int,
    val idAction: Int,
    val duration: Int,
    val name: String,
    val staff: String? = null,
    val room: String? = null,
    val urlImage: String? = null
)
