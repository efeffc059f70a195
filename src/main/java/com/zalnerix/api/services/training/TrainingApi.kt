/*
 * Retrofit declarations for the training calls; each takes the full URL built by
 * TrainingRepository through @Url, which overrides the Retrofit base URL, and returns a Deferred
 * that the repository awaits. moveSessionExercise, updateRepetitions and addExercise send no body,
 * so all their data lives in the URL.
 */
package com.zalnerix.api.services.training

import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.addreplace.AddActivityOrSportExternal
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/** The training endpoints: calendar sessions, the workout of the day and its add or replace. */
interface TrainingApi {
    @PUT
    fun toggleSessionExercise(@Url url: String, @Body body: ValidateWorkout): Deferred<Session>

    @PUT
    fun moveSessionExercise(@Url url: String): Deferred<Session>

    /**
     * Answers with the updated Session, like the two PUTs on calendar sessions.
     */
    @DELETE
    fun deleteSessionExercise(@Url url: String): Deferred<Session>

    @GET
    fun getWorkout(@Url url: String): Deferred<Session>

    @PUT
    fun validateExercise(@Url url: String, @Body body: ValidateWorkout): Deferred<Exercise>

    @PUT
    fun updateRepetitions(@Url url: String): Deferred<Exercise>

    /**
     * A removal sent as POST with a DeleteExercise body; the answer has no content to parse.
     */
    @POST
    fun deleteExercise(@Url url: String, @Body body: DeleteExercise): Deferred<Unit>

    @POST
    fun validateWorkout(@Url url: String, @Body body: ValidateWorkoutRequest): Deferred<Unit>

    @POST
    fun addActivity(@Url url: String, @Body body: AddActivityOrSportExternal): Deferred<Unit>

    @POST
    fun addExercise(@Url url: String): Deferred<Unit>

    @POST
    fun replaceExercise(@Url url: String, @Body body: ReplaceExercise): Deferred<Unit>
}
