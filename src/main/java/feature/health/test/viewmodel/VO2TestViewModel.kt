package feature.health.test.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.uimodel.healthtest.VO2TestData
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.launch

sealed class VO2State {
    class Loaded(val data: VO2TestData) : VO2State()
    /** The results could not be had: the screen closes. */
    object Close : VO2State()
}

class VO2TestViewModel(private val repository: HealthTestRepository) : ViewModel() {
    val state = MutableLiveData<VO2State>()

    fun loadData(context: Context) {
        viewModelScope.launch {
            state.value = when (val result = repository.getResults(context, HealthTestRepository.VO2, VO2TestData::class.java)) {
                is DataResult.SuccessResult -> VO2State.Loaded(result.data)
                is DataResult.ErrorResult -> VO2State.Close
            }
        }
    }
}
