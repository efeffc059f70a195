package com.zalnerix.common.entities.uimodel.healthtest

/**
 * One dated FitQuest result: the overall score and three measures.
 */
data class FitQuestValue(
    var score: Float,
    var weight: Int,
    var fat: Int,
    var muscle: Int,
    var date: String
)
