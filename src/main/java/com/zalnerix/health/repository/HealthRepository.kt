/*
 * Saves a weighing through HealthApi at a URL built for the signed-in user, returning the response
 * or the caught exception as a DataResult.
 */
package com.zalnerix.health.repository

import android.content.Context
import app.client.data.repository.AccountRepository
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.health.HealthApi
import com.zalnerix.repository.result.DataResult

class HealthRepository(
    private val context: Context,
    private val healthApi: HealthApi,
    private val accountRepository: AccountRepository
) {

    /** Stores the weighing for the signed-in user; any failure is returned as an error result. */
    suspend fun saveWeighing(weighing: WeighingParams): DataResult<WeighingParams> {
        return try {
            // getString with an argument formats the endpoint resource with the signed-in user's
            // id, so each user posts to their own path.
            val url = context.getString(R.string.url_base_health) +
                    context.getString(R.string.endpoint_health_weighings, accountRepository.getUserId())
            DataResult.SuccessResult(healthApi.saveWeighing(url, weighing).await())
        } catch (e: Exception) {
            // Any exception, including one from getUserId or from building the URL, becomes an
            // ErrorResult with a null payload.
            DataResult.ErrorResult(e, null)
        }
    }
}
