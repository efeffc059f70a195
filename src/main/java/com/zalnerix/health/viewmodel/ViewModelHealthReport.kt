package com.zalnerix.health.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.data.repository.SettingsRepository
import com.zalnerix.health.repository.HealthRepository
import com.zalnerix.health.repository.WeighingParams
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.launch

class ViewModelHealthReport(
    val userRepository: SettingsRepository,
    private val healthRepository: HealthRepository
) : ViewModel() {

    companion object {
        /** The height unit of the regional settings that use feet and inches. */
        const val IMPERIAL_HEIGHT_TEXT = "ft"
    }

    private val saved = MutableLiveData<Boolean>()
    /** True once a weighing is stored, false when storing it failed. */
    val saveResult: LiveData<Boolean> = saved

    /**
     * Only the exact text "ft" counts as imperial; any other unit text is treated as metric.
     */
    fun isImperialSystem(): Boolean = userRepository.getRegionalSettings().centimetersText == IMPERIAL_HEIGHT_TEXT

    /** Stores a weighing given in centimetres and kilograms, the day as yyyy-MM-dd. */
    fun save(height: Int, date: String, weight: Double, fatPercentage: Double, imc: Double, muscleMass: Double) {
        // Each call starts its own save; with two in flight, saveResult ends with whichever
        // finishes last.
        viewModelScope.launch {
            val result = healthRepository.saveWeighing(WeighingParams(height, date, weight, fatPercentage, imc, muscleMass))
            // Any ErrorResult gives false.
            saved.value = result is DataResult.SuccessResult
        }
    }
}
