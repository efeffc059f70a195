/*
 * Keeps the workout's exercises in a private list and publishes them through LiveData. getWorkout
 * and deleteExercise replace the whole list through showExercises, while markExerciseDone and
 * updateRepetitions swap a single exercise in place through replace and post it as a one-time
 * event. Progress is recomputed from the private list after each change, so it follows the latest
 * server answer or, on failure, the data already held. sendSatisfaction sends the validation and
 * then reloads with getWorkout. Every call runs in viewModelScope, whose coroutines assign
 * LiveData on the main thread.
 */
package com.zalnerix.training.trainingsession.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fitness.SingleLiveEvent
import app.training.TrainingRepository
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.StatWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.repository.result.DataResult
import com.zalnerix.training.trainingsession.fragment.WorkoutFragmentArgs
import kotlinx.coroutines.launch

/**
 * The workout of the day of [args]' member. Every call ends in a LiveData even when it fails (then
 * with the data unchanged), so the screen always closes its loading dialog.
 */
class WorkoutViewModel(
    private val args: WorkoutFragmentArgs,
    private val repository: TrainingRepository
) : ViewModel() {

    /**
     * Receives a separate copy of the list, so the adapter can change its own list without
     * touching the one held here.
     */
    val exercisesLiveData = MutableLiveData<ArrayList<Exercise>>()

    /** Percentage of the exercises done. */
    val progressLiveData = MutableLiveData<Int>()

    /** An exercise whose repetitions changed. */
    val exerciseLiveData = SingleLiveEvent<Exercise>()

    /** An exercise marked done. */
    val statusLiveData = SingleLiveEvent<Exercise>()

    /** The session on screen; null when the server has none or cannot be reached. */
    var workoutSession: Session? = null
        private set

    /**
     * This working copy is what every update and every progress count reads; only showExercises
     * replaces it.
     */
    private var exercises = ArrayList<Exercise>()

    fun getWorkout(idClient: Int, idBusiness: Int) {
        viewModelScope.launch {
            // A result that is not a success leaves workoutSession null, and the list shown is
            // then empty.
            workoutSession = (repository.getWorkout(idClient, idBusiness) as? DataResult.SuccessResult)?.data
            // The three parts are joined in the order warm-up, main, calm-down; with 2, 5 and 1
            // exercises the list has 8.
            showExercises(workoutSession?.run { warmUpPart + mainPart + calmDownPart }.orEmpty())
        }
    }

    fun markExerciseDone(exercise: Exercise) {
        viewModelScope.launch {
            val done = repository.markExerciseDone(args.idClient, args.idBusiness, exercise)
            // If marking fails, the unchanged exercise is put back, so the event still fires and
            // the screen's dialog still closes.
            val updated = replace((done as? DataResult.SuccessResult)?.data ?: exercise)
            // Progress is set before the status event, so the header updates before the row does.
            progressLiveData.value = progress()
            statusLiveData.setValue(updated)
        }
    }

    /**
     * idClient and idBusiness come in as parameters here, while the other calls read them from
     * args.
     */
    fun updateRepetitions(idWorkoutHeader: Int, idExerciseDetail: Long, repetitions: Int, idClient: Int, idBusiness: Int) {
        viewModelScope.launch {
            val result = repository.updateRepetitions(idClient, idBusiness, idWorkoutHeader, idExerciseDetail, repetitions)
            // On failure, the held copy is sent again. If no held exercise has that id, the
            // coroutine returns and nothing is emitted.
            val updated = (result as? DataResult.SuccessResult)?.data
                ?: exercises.firstOrNull { it.idExerciseDetail == idExerciseDetail } ?: return@launch
            exerciseLiveData.setValue(replace(updated))
        }
    }

    fun deleteExercise(exercise: Exercise) {
        viewModelScope.launch {
            // With no session loaded, the week and day numbers go to the server as 0.
            val body = DeleteExercise(
                exercise.idExerciseDetail,
                exercise.idWorkoutHeader,
                exercise.idPartWorkout,
                workoutSession?.numberSessionWeek ?: 0,
                workoutSession?.numberSessionDay ?: 0
            )
            val result = repository.deleteExercise(args.idClient, args.idBusiness, body)
            // A failed delete shows the current list again, which rebuilds the adapter and ends
            // the loading all the same.
            showExercises(
                if (result is DataResult.SuccessResult) exercises.filter { it.idExerciseDetail != exercise.idExerciseDetail } else exercises
            )
        }
    }

    /** Sends how the workout felt with every exercise's state; [endTraining] also closes it. */
    fun sendSatisfaction(endTraining: Boolean, satisfaction: Int) {
        viewModelScope.launch {
            val session = workoutSession
            // statWorkout is null when no session is loaded, and exercisesToValidate carries every
            // held exercise with its current isCompleted.
            val request = ValidateWorkoutRequest(
                mustValidateCurrentSession = endTraining,
                exercisesToValidate = exercises.mapTo(ArrayList()) { ValidateWorkout(it.idExerciseDetail, it.isCompleted) },
                statWorkout = session?.let { StatWorkout(it.numberSessionDay, it.numberSessionWeek, it.idWorkoutHeader) },
                satisfaction = satisfaction
            )
            // The result is not checked, so the reload below runs whether validation succeeded or
            // not.
            repository.validateWorkout(args.idClient, args.idBusiness, request)
            // The next session, once this one is closed.
            getWorkout(args.idClient, args.idBusiness)
        }
    }

    private fun showExercises(list: List<Exercise>) {
        exercises = ArrayList(list)
        // A second copy is published, so changes on the screen's side never reach the list kept
        // here.
        exercisesLiveData.value = ArrayList(list)
        progressLiveData.value = progress()
    }

    private fun replace(exercise: Exercise): Exercise {
        val index = exercises.indexOfFirst { it.idExerciseDetail == exercise.idExerciseDetail }
        // An id that is not in the list leaves the list unchanged, but the exercise is still
        // returned and posted.
        if (index >= 0) exercises[index] = exercise
        return exercise
    }

    /**
     * The percentage is rounded down, and an empty list gives 0 so there is no division by zero.
     * For example, 2 of 3 done gives 200 / 3 = 66.
     */
    private fun progress() =
        if (exercises.isEmpty()) 0 else exercises.count { it.isCompleted } * 100 / exercises.size
}
