package app.core.training.calendar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fitness.SingleLiveEvent
import app.training.TrainingRepository
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.repository.result.DataResult

/**
 * Edits the exercises of a calendar session. After each edit [exerciseEvents] gets the session's
 * exercises (warm-up, main part, calm-down) as the server has them, or [statusEvents] the error.
 */
class WorkoutViewModel(private val repository: TrainingRepository) : ViewModel() {

    /** Regional settings for the list rows; the calendar shows its sessions without them. */
    val settings: LiveData<RegionalConfigurationDataSettings> = MutableLiveData()

    /**
     * Plain LiveData, so an observer that subscribes later receives the last list again.
     */
    val exerciseEvents = MutableLiveData<List<Exercise>>()

    val statusEvents = SingleLiveEvent<String>()

    suspend fun toggleExerciseDone(exercise: Exercise) =
        post(repository.toggleSessionExercise(exercise))

    /**
     * header, index and the week and day numbers go to the repository unchanged.
     */
    suspend fun moveExercise(exercise: Exercise, header: Int, index: Int, numberSessionWeek: Int, numberSessionDay: Int) =
        post(repository.moveSessionExercise(exercise, header, index, numberSessionWeek, numberSessionDay))

    suspend fun removeExercise(exercise: Exercise) =
        post(repository.deleteSessionExercise(exercise))

    /**
     * Uses setValue, so it must run on the main thread; the calling coroutine has to resume there
     * after the repository call.
     */
    private fun post(result: DataResult<Session>) {
        // Rows follow this concatenation order: warm-up, main part, calm-down. Success and error
        // each set only their own stream.
        when (result) {
            is DataResult.SuccessResult ->
                exerciseEvents.setValue(result.data.run { warmUpPart + mainPart + calmDownPart })
            is DataResult.ErrorResult -> statusEvents.setValue(result.exception.message.orEmpty())
        }
    }
}
