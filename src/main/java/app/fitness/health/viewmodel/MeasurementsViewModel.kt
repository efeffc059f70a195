/*
 * loadMeasurements fetches every muscle group, keeps the data in measurements and indexes each
 * group by its list position in itemsByCategory. loadMeasurementsByCategory then re-emits the same
 * data with one group selected. Both publish through statusData, which MeasurementsStateObserver
 * turns into the list, and both set LiveData.value directly, so both run on the main thread.
 * Before a successful load, measurements is empty and nothing is listed.
 */
package app.fitness.health.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.uimodel.healthtest.MeasurementsData
import com.zalnerix.common.entities.uimodel.healthtest.MeasurementsInfo
import com.zalnerix.common.entities.uimodel.healthtest.MuscleGroup
import com.zalnerix.repository.result.DataResult

sealed class MeasurementsState {
    /** Every muscle group; [selected] is the group shown open, if any. */
    class Loaded(val data: MeasurementsData, val selected: MeasurementsInfo? = null) : MeasurementsState()
    /**
     * Error carries no data, so the observer keeps the last list it showed.
     */
    object Error : MeasurementsState()
}

class MeasurementsViewModel(val repository: HealthTestRepository) : ViewModel() {
    /**
     * Holds the latest Loaded or Error state for the measurements screen.
     */
    val statusData = MutableLiveData<MeasurementsState>()
    /** The groups by their position in the list. */
    val itemsByCategory = HashMap<Int, HashMap<MuscleGroup, MeasurementsInfo>>()
    /**
     * Starts empty, so a selection made before any successful load shows an empty list.
     */
    var measurements = MeasurementsData(arrayListOf())
}

suspend fun MeasurementsViewModel.loadMeasurements(context: Context) {
    when (val result = repository.getResults(context, HealthTestRepository.MEASUREMENTS, MeasurementsData::class.java)) {
        is DataResult.SuccessResult -> {
            measurements = result.data
            // Cleared first so that positions from an earlier, longer list do not survive.
            itemsByCategory.clear()
            // Each position maps to a one-entry map from the group's type to its info. For
            // example, position 2 maps to {type of the third group: third group}.
            result.data.info.forEachIndexed { position, info -> itemsByCategory[position] = hashMapOf(info.type to info) }
            statusData.value = MeasurementsState.Loaded(result.data)
        }
        is DataResult.ErrorResult -> statusData.value = MeasurementsState.Error
    }
}

/** Opens the group at [position], whose values are [items]. */
suspend fun MeasurementsViewModel.loadMeasurementsByCategory(position: Int, items: HashMap<MuscleGroup, MeasurementsInfo>, context: Context) {
    // The first value of items becomes the selection; an empty map gives null, which leaves every
    // group closed. The adapter opens only the group equal to this value in measurements.
    statusData.value = MeasurementsState.Loaded(measurements, items.values.firstOrNull())
}
