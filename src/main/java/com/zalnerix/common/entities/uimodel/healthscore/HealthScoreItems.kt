/*
 * Describes one health score category: its score, maximum score, detail entries and type.
 */
package com.zalnerix.common.entities.uimodel.healthscore

data class HealthScoreItems(
    var score: Int,
    var maxScore: Int,
    var listHealthScoreInfo: ArrayList<HealthScoreInfo>,
    var type: HealthScoreType
)
