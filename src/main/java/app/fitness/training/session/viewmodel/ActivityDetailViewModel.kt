/*
 * addOrReplace picks the request from mode and the exercise to replace, sends it in
 * viewModelScope, and records the outcome in saved before clearing loading. ActivityDetailObserver
 * watches loading to navigate back or restore the buttons. The screen sets serie before the tap,
 * and only the add request reads it.
 */
package app.fitness.training.session.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.data.repository.SettingsRepository
import app.training.TrainingRepository
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.AddActivityOrSportExternal
import com.zalnerix.common.entities.api.training.addreplace.ExerciseToBeReplace
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.launch

/**
 * Adds a centre class to a session, with the serie edited on screen, or puts it in place of an
 * exercise. [loading] is true while the request runs; [saved] tells how the last one ended.
 */
class ActivityDetailViewModel(
    val configuration: SettingsRepository,
    private val repository: TrainingRepository
) : ViewModel() {

    /**
     * Starts false, so a new observer first sees a settled state and shows the buttons.
     */
    val loading = MutableLiveData(false)

    /**
     * Written just before loading turns false, so an observer of loading reads this request's
     * outcome.
     */
    var saved = false
        private set

    /** The serie as edited on screen. */
    var serie: EditSerie? = null

    /**
     * Sets loading directly, so it must be called on the main thread. It does not check for a
     * request already running.
     */
    fun addOrReplace(mode: Int, basicData: AddOrReplaceBasicData, activity: Activity) {
        loading.value = true
        viewModelScope.launch {
            val replaced = basicData.exercise
            // Mode 1 with no exercise on basicData falls back to adding, as does any mode other
            // than 1.
            val result = if (mode == 1 && replaced != null) {
                // The class replaces the exercise by its activity id; newIdExercise is sent as 0.
                repository.replaceExercise(
                    ReplaceExercise(
                        newIdExercise = 0,
                        exercisesToBeReplace = ExerciseToBeReplace(
                            id = replaced.idExerciseDetail,
                            idActivity = activity.id,
                            numberDay = basicData.numberDay,
                            numberWeek = basicData.numberWeek,
                            idHeader = basicData.idWorkoutHeader
                        )
                    )
                )
            } else {
                // Without an edited serie, the date and distance are null and the duration falls
                // back to the activity's durationSeconds. For example, a serie with duration 1800
                // sends 1800, while no serie sends activity.durationSeconds.
                repository.addActivity(
                    basicData.idWorkoutHeader,
                    basicData.numberWeek,
                    basicData.numberDay,
                    AddActivityOrSportExternal(
                        idActivity = activity.id,
                        dateCompleted = serie?.datePerformed,
                        distance = serie?.distance,
                        duration = serie?.duration ?: activity.durationSeconds
                    )
                )
            }
            // Any ErrorResult leaves saved false, so the observer restores the buttons instead of
            // leaving.
            saved = result is DataResult.SuccessResult
            loading.value = false
        }
    }
}
