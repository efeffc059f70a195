/*
 * Wraps the training endpoints in suspend functions that build each full URL from string
 * resources, await the Retrofit call and turn the outcome into a DataResult. Every public method
 * runs through call, so none of them throws an Exception to its caller.
 */
package app.training

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.training.TrainingApi
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.addreplace.AddActivityOrSportExternal
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.repository.result.DataResult

/** Training calls; every failure comes back as an ErrorResult carrying its exception. */
open class TrainingRepository(
    private val context: Context,
    private val trainingApi: TrainingApi
) {
    /**
     * Formats the endpoint resource with args in order and puts the training base URL in front;
     * the args must match the resource's placeholders in count and order, or formatting fails, and
     * since url runs inside the block that failure also becomes an ErrorResult.
     */
    private fun url(endpoint: Int, vararg args: Any) =
        context.getString(R.string.url_base_training) + context.getString(endpoint, *args)

    /**
     * Only Exception subclasses are caught, so an Error thrown by the block still propagates; the
     * second ErrorResult argument is null for every failure here.
     */
    private suspend fun <T> call(block: suspend () -> T): DataResult<T> = try {
        DataResult.SuccessResult(block())
    } catch (e: Exception) {
        DataResult.ErrorResult(e, null)
    }

    // Calendar sessions: each edit answers with the whole session.
    suspend fun toggleSessionExercise(exercise: Exercise): DataResult<Session> = call {
        // Sends the opposite of the exercise's current isCompleted, so a completed exercise is
        // sent as false and an open one as true.
        trainingApi.toggleSessionExercise(
            url(R.string.endpoint_session_exercise_done, exercise.idExerciseDetail),
            ValidateWorkout(exercise.idExerciseDetail, !exercise.isCompleted)
        ).await()
    }

    suspend fun moveSessionExercise(exercise: Exercise, header: Int, index: Int, numberWeek: Int, numberDay: Int): DataResult<Session> = call {
        // The URL carries header, week, day, exercise id and the new index in that order; no body
        // is sent.
        trainingApi.moveSessionExercise(
            url(R.string.endpoint_session_exercise_position, header, numberWeek, numberDay, exercise.idExerciseDetail, index)
        ).await()
    }

    suspend fun deleteSessionExercise(exercise: Exercise): DataResult<Session> = call {
        trainingApi.deleteSessionExercise(url(R.string.endpoint_session_exercise, exercise.idExerciseDetail)).await()
    }

    // The workout of the day of a member at a centre.
    suspend fun getWorkout(idClient: Int, idBusiness: Int): DataResult<Session> = call {
        trainingApi.getWorkout(url(R.string.endpoint_workout, idClient, idBusiness)).await()
    }

    suspend fun markExerciseDone(idClient: Int, idBusiness: Int, exercise: Exercise): DataResult<Exercise> = call {
        // Unlike toggleSessionExercise this sends true whatever the exercise's current state.
        trainingApi.validateExercise(
            url(R.string.endpoint_workout_exercise_done, idClient, idBusiness, exercise.idExerciseDetail),
            ValidateWorkout(exercise.idExerciseDetail, true)
        ).await()
    }

    suspend fun updateRepetitions(idClient: Int, idBusiness: Int, idWorkoutHeader: Int, idExerciseDetail: Long, repetitions: Int): DataResult<Exercise> = call {
        // The new repetition count travels in the URL, not in a body.
        trainingApi.updateRepetitions(
            url(R.string.endpoint_workout_repetitions, idClient, idBusiness, idWorkoutHeader, idExerciseDetail, repetitions)
        ).await()
    }

    suspend fun deleteExercise(idClient: Int, idBusiness: Int, body: DeleteExercise): DataResult<Unit> = call {
        // A deletion sent as a POST with the DeleteExercise body, as TrainingApi declares it.
        trainingApi.deleteExercise(url(R.string.endpoint_workout_delete_exercise, idClient, idBusiness), body).await()
    }

    suspend fun validateWorkout(idClient: Int, idBusiness: Int, body: ValidateWorkoutRequest): DataResult<Unit> = call {
        trainingApi.validateWorkout(url(R.string.endpoint_workout_validate, idClient, idBusiness), body).await()
    }

    // Adding to or replacing in a session.
    suspend fun addActivity(header: Int, numberWeek: Int, numberDay: Int, body: AddActivityOrSportExternal): DataResult<Unit> = call {
        trainingApi.addActivity(url(R.string.endpoint_add_activity, header, numberWeek, numberDay), body).await()
    }

    suspend fun addExercise(header: Int, numberWeek: Int, numberDay: Int, idPartWorkout: Int, idExercise: Int): DataResult<Unit> = call {
        // Part and exercise ids go into the URL after header, week and day; nothing is sent as a
        // body.
        trainingApi.addExercise(url(R.string.endpoint_add_exercise, header, numberWeek, numberDay, idPartWorkout, idExercise)).await()
    }

    suspend fun replaceExercise(body: ReplaceExercise): DataResult<Unit> = call {
        trainingApi.replaceExercise(url(R.string.endpoint_replace_exercise), body).await()
    }
}
