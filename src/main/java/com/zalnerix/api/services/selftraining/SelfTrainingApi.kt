package com.zalnerix.api.services.selftraining

import com.zalnerix.common.entities.api.selftraining.WorkoutTemplates
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** The self-training endpoints. */
interface SelfTrainingApi {
    /** The centre's objectives, difficulty scales and workout templates. */
    @GET
    fun getWorkoutTemplates(@Url url: String): Deferred<WorkoutTemplates>
}
