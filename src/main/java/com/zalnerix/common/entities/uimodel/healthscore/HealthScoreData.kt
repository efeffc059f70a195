/*
 * Pairs an optional metabolic age with a list of health score items.
 */
package com.zalnerix.common.entities.uimodel.healthscore

data class HealthScoreData(
    var metabolicAge: String? = null,
    var healthScoreItems: ArrayList<HealthScoreItems>
)
