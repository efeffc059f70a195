package app.modules.diet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.local.storage.SessionStore
import app.modules.diet.repository.DietRepository
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietDay
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.entities.api.settings.SportCenterProperties
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the diet of a date, of a day or of a menu, and marks intakes done. A new date is loaded
 * with the menu (training or rest day) last asked for.
 */
class DietViewModel(
    private val dietRepository: DietRepository,
    sessionStore: SessionStore
) : ViewModel() {
    /**
     * Read from the session store only on first access.
     */
    val preferences: Lazy<SportCenterProperties> = lazy { sessionStore.getSportCenterProperties() }
    val loading = MutableLiveData<Boolean>()
    val syncing = MutableLiveData<Boolean>()
    val dietData = MutableLiveData<DietViewData>()
    /** (saved, position of the intake in the day's list) after each sync */
    val sync = MutableLiveData<Pair<Boolean, Int>>()
    /** (position in the day's list, intake as the server keeps it) after a sync */
    val intake = MutableLiveData<Pair<Int, Intake>>()
    val diet = MutableLiveData<Diet>()

    /**
     * Starts as a training day; only loadDay changes it, and loadDietForDate and loadMenu reuse
     * it.
     */
    private var isTrainingDay = true
    /**
     * Last day loaded or returned by a sync; syncDietData reads intake ids from it.
     */
    private var shownDay: DietViewData? = null

    fun loadDietForDate(date: String) = load { dietRepository.getDietForDate(date, isTrainingDay) }

    fun loadDay(day: Int, isTrainingDay: Boolean) {
        this.isTrainingDay = isTrainingDay
        load { dietRepository.getDietDay(day, isTrainingDay) }
    }

    fun loadMenu(dietDay: DietDay) {
        // A day without menuDiet loads nothing.
        dietDay.menuDiet?.let { menu -> load { dietRepository.getDietDay(menu, isTrainingDay) } }
    }

    /** Marks the intake at [position] of the shown day done or not done ([done]). */
    fun syncDietData(position: Int, done: Boolean, isTrainingDay: Boolean) {
        // Nothing is sent before a day has loaded.
        val day = shownDay ?: return
        // The day and the intake id are taken before launching, so the call targets the intake
        // shown at tap time even if shownDay changes meanwhile.
        val idIntake = day.intakes[position].idIntake
        viewModelScope.launch {
            syncing.value = true
            val result = withContext(Dispatchers.IO) {
                dietRepository.markIntake(day.day, idIntake, done, isTrainingDay)
            }
            if (result is DataResult.SuccessResult) {
                shownDay = result.data
                // The server's copy of the intake replaces the row; if the answer lacks that id,
                // no row update is posted.
                result.data.intakes.firstOrNull { it.idIntake == idIntake }?.let { intake.value = position to it }
                diet.value = result.data.diet
            }
            // syncing goes false before sync is posted, so the progress bar is hidden before the
            // result is handled.
            syncing.value = false
            sync.value = (result is DataResult.SuccessResult) to position
        }
    }

    private fun load(call: suspend () -> DataResult<DietViewData>) {
        viewModelScope.launch {
            loading.value = true
            val result = withContext(Dispatchers.IO) { call() }
            // On failure only loading changes, and the previous day stays shown.
            if (result is DataResult.SuccessResult) {
                shownDay = result.data
                diet.value = result.data.diet
                dietData.value = result.data
            }
            loading.value = false
        }
    }
}
