/*
 * Loads the Rockport results and exposes them as a RockportState. The state is Loaded with the
 * parsed data or Error on any failure.
 */
package app.health.test.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.uimodel.healthtest.RockportData
import com.zalnerix.repository.result.DataResult

sealed class RockportState {
    class Loaded(val data: RockportData) : RockportState()
    object Error : RockportState()
}

class RockportViewModel(private val repository: HealthTestRepository) : ViewModel() {
    val state = MutableLiveData<RockportState>()

    /**
     * Call this on the main thread because it sets the LiveData value directly. The repository
     * already turns exceptions into ErrorResult, so no catch is needed.
     */
    suspend fun loadRockportTest(context: Context) {
        state.value = when (val result = repository.getResults(context, HealthTestRepository.ROCKPORT, RockportData::class.java)) {
            is DataResult.SuccessResult -> RockportState.Loaded(result.data)
            is DataResult.ErrorResult -> RockportState.Error
        }
    }
}
