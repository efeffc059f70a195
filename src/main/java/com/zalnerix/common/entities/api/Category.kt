package com.zalnerix.common.entities.api

/**
 * A virtual-class category and the videos it groups.
 */
data class Category(
    val name: String? = null,
    val videos: ArrayList<Video>
)
