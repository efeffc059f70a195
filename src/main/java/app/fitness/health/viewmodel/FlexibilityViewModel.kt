/*
 * loadFlexibilityTests fetches the flexibility results through the view model's repository and
 * publishes them as a FlexibilityStatus in statusData, which FlexibilityStatusObserver renders.
 */
package app.fitness.health.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import com.zalnerix.repository.result.DataResult

/**
 * Loaded carries the whole table. Error carries nothing, so the cause of the failure does not
 * reach the screen.
 */
sealed class FlexibilityStatus {
    class Loaded(val data: PairTableData) : FlexibilityStatus()
    object Error : FlexibilityStatus()
}

class FlexibilityViewModel(val repository: HealthTestRepository) : ViewModel() {
    /**
     * Each load replaces the previous status with exactly one Loaded or Error value.
     */
    val statusData = MutableLiveData<FlexibilityStatus>()
}

/**
 * It assigns LiveData.value directly, so it must be called from a coroutine running on the main
 * thread.
 */
suspend fun FlexibilityViewModel.loadFlexibilityTests(context: Context) {
    statusData.value = when (val result = repository.getResults(context, HealthTestRepository.FLEXIBILITY, PairTableData::class.java)) {
        is DataResult.SuccessResult -> FlexibilityStatus.Loaded(result.data)
        is DataResult.ErrorResult -> FlexibilityStatus.Error
    }
}
