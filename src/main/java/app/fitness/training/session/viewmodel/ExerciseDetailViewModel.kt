/*
 * addOrReplace picks the request from mode and the exercise to replace, sends it in
 * viewModelScope, then sets saved and clears loading in that order. ExerciseDetailObserver reads
 * both to re-enable the button or return to the workout.
 */
package app.fitness.training.session.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.training.TrainingRepository
import com.zalnerix.common.entities.api.training.addreplace.ExerciseToBeReplace
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.launch

/**
 * Adds a catalogue exercise to a session part, or puts it in place of an exercise. [loading] is
 * true while the request runs; [saved] tells how the last one ended.
 */
class ExerciseDetailViewModel(private val repository: TrainingRepository) : ViewModel() {

    /**
     * Starts false, so the button is enabled as soon as an observer attaches.
     */
    val loading = MutableLiveData(false)

    /**
     * Set just before loading turns false, so an observer of loading always reads the current
     * outcome.
     */
    var saved = false
        private set

    /**
     * Sets loading directly, so it must be called on the main thread.
     */
    fun addOrReplace(mode: Int, exercise: ExercisesObjectiveFilterItem, basicData: AddOrReplaceBasicData) {
        loading.value = true
        viewModelScope.launch {
            val replaced = basicData.exercise
            // Mode 1 with no exercise on basicData falls back to adding, as does any mode other
            // than 1.
            val result = if (mode == 1 && replaced != null) {
                // The chosen catalogue exercise's id becomes newIdExercise. The replaced entry is
                // located by its detail id, day, week and header.
                repository.replaceExercise(
                    ReplaceExercise(
                        newIdExercise = exercise.id,
                        exercisesToBeReplace = ExerciseToBeReplace(
                            id = replaced.idExerciseDetail,
                            numberDay = basicData.numberDay,
                            numberWeek = basicData.numberWeek,
                            idHeader = basicData.idWorkoutHeader
                        )
                    )
                )
            } else {
                // Adding targets a specific part of the session through idPartWorkout.
                repository.addExercise(
                    basicData.idWorkoutHeader,
                    basicData.numberWeek,
                    basicData.numberDay,
                    basicData.idPartWorkout,
                    exercise.id
                )
            }
            // Any ErrorResult leaves saved false, so the screen stays open with the button enabled
            // again.
            saved = result is DataResult.SuccessResult
            loading.value = false
        }
    }
}
