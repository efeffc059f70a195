package feature.health.test.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.uimodel.healthtest.TableData
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.launch

/** The screen shows nothing of the results; its only state closes it. */
sealed class BloodPressureState {
    object Close : BloodPressureState()
}

class BloodPressureTestViewModel(private val repository: HealthTestRepository) : ViewModel() {
    /**
     * LiveData keeps its last value, so a Close set while no observer is active is delivered when
     * one becomes active.
     */
    val state = MutableLiveData<BloodPressureState>()

    /** Loads the user's results; when they cannot be had the screen closes. */
    fun loadData(context: Context) {
        viewModelScope.launch {
            // Only an error sets a state. On success the results are dropped and the screen stays
            // open.
            if (repository.getResults(context, HealthTestRepository.BLOOD_PRESSURE, TableData::class.java) is DataResult.ErrorResult) {
                state.value = BloodPressureState.Close
            }
        }
    }
}
