package feature.health.test.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.launch

sealed class CooperState {
    class Loaded(val data: PairTableData) : CooperState()
    /** The results could not be had: the screen closes. */
    object Close : CooperState()
}

class CooperTestViewModel(private val repository: HealthTestRepository) : ViewModel() {
    val state = MutableLiveData<CooperState>()

    fun loadData(context: Context) {
        viewModelScope.launch {
            state.value = when (val result = repository.getResults(context, HealthTestRepository.COOPER, PairTableData::class.java)) {
                is DataResult.SuccessResult -> CooperState.Loaded(result.data)
                is DataResult.ErrorResult -> CooperState.Close
            }
        }
    }
}
