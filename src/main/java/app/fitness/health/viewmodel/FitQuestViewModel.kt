package app.fitness.health.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fitness.health.state.FitQuestState
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData

class FitQuestViewModel : ViewModel() {
    val fitQuestData = MutableLiveData<FitQuestData>()
    val fitQuestState = MutableLiveData<FitQuestState>()
}

/** Shows [data], the values the screen builds itself; the loading state frames it. */
suspend fun FitQuestViewModel.loadFitQuest(data: FitQuestData) {
    // Nothing suspends between the three sets, so observers see Loading and Loaded back to back.
    fitQuestState.value = FitQuestState.Loading
    fitQuestData.value = data
    fitQuestState.value = FitQuestState.Loaded
}
