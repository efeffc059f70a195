/*
 * Holds an optional name and an optional integer value, both defaulting to null.
 */
package com.zalnerix.common.entities.uimodel.healthscore

data class HealthScoreInfo(
    var name: String? = null,
    var data: Int? = null
)
