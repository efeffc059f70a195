package com.zalnerix.common.entities.uimodel.healthtest

/**
 * The FitQuest table and the dated results accumulated so far.
 */
data class FitQuestData(
    var data: PairTableData,
    var accumulatedData: List<FitQuestValue>
)
