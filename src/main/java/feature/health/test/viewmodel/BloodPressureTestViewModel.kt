package feature.health.test.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.uimodel.healthtest.TableData
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.launch

sealed class BloodPressureState {
    class Loaded(val data: TableData) : BloodPressureState()
    /** The results could not be had: the screen closes. */
    object Close : BloodPressureState()
}

class BloodPressureTestViewModel(private val repository: HealthTestRepository) : ViewModel() {
    val state = MutableLiveData<BloodPressureState>()

    fun loadData(context: Context) {
        viewModelScope.launch {
            state.value = when (val result = repository.getResults(context, HealthTestRepository.BLOOD_PRESSURE, TableData::class.java)) {
                is DataResult.SuccessResult -> BloodPressureState.Loaded(result.data)
                is DataResult.ErrorResult -> BloodPressureState.Close
            }
        }
    }
}
