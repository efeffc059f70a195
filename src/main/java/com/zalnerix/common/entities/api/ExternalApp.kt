package com.zalnerix.common.entities.api

/**
 * An external app entry offered to the user (the loyalty app): its name and where it opens.
 */
data class ExternalApp(
    val name: String? = null,
    val url: String? = null
)
