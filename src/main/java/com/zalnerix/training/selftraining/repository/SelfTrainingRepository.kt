/*
 * Fetches the centre's workout templates. The URL is a base string resource followed by an
 * endpoint resource formatted with the centre id, and the API call is then awaited inside a try
 * block.
 */
package com.zalnerix.training.selftraining.repository

import android.content.Context
import app.client.data.repository.CenterRepository
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.selftraining.SelfTrainingApi
import com.zalnerix.common.entities.api.selftraining.WorkoutTemplates
import com.zalnerix.repository.result.DataResult

/** Self-training calls for the member's centre; a failure comes back as an ErrorResult. */
class SelfTrainingRepository(
    private val context: Context,
    private val selfTrainingApi: SelfTrainingApi,
    private val centerRepository: CenterRepository
) {
    suspend fun getWorkoutTemplates(): DataResult<WorkoutTemplates> = try {
        // The centre id fills the endpoint's format argument, so each request targets the centre
        // that CenterRepository reports at call time.
        val url = context.getString(R.string.url_base_selftraining) +
                context.getString(R.string.endpoint_workout_templates, centerRepository.getCenterId())
        DataResult.SuccessResult(selfTrainingApi.getWorkoutTemplates(url).await())
    } catch (e: Exception) {
        // Any Exception, including one thrown while the URL is built, becomes an ErrorResult with
        // a null second field, so the caller never sees a throw.
        DataResult.ErrorResult(e, null)
    }
}
