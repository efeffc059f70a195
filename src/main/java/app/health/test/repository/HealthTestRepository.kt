/*
 * Fetches one health test's results for the signed-in user and parses the JSON into the class the
 * caller asks for. The URL is built on each call from string resources, the user id and a test
 * key. Every outcome comes back wrapped in a DataResult, so callers never see a thrown exception.
 */
package app.health.test.repository

import android.content.Context
import app.client.data.repository.AccountRepository
import com.google.gson.Gson
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.healthtest.HealthTestApi
import com.zalnerix.repository.result.DataResult

class HealthTestRepository(
    private val healthTestApi: HealthTestApi,
    private val accountRepository: AccountRepository,
    private val gson: Gson
) {

    /**
     * These are the test keys passed as the test argument of getResults and formatted into the
     * results endpoint.
     */
    companion object {
        const val VO2 = "vo2"
        const val BLOOD_PRESSURE = "blood-pressure"
        const val COOPER = "cooper"
        const val FLEXIBILITY = "flexibility"
        const val MEASUREMENTS = "measurements"
        const val ROCKPORT = "rockport"
        const val STRENGTH = "strength"
        const val TRACING = "tracing"
    }

    /**
     * The signed-in user's results of one test, read as [type]. Every failure, network or
     * parsing, is returned as an error result.
     */
    suspend fun <T> getResults(context: Context, test: String, type: Class<T>): DataResult<T> {
        return try {
            val url = context.getString(R.string.url_base_health_test) +
                    context.getString(R.string.endpoint_health_test_results, accountRepository.getUserId(), test)
            DataResult.SuccessResult(gson.fromJson(healthTestApi.getResults(url).await(), type))
        } catch (e: Exception) {
            DataResult.ErrorResult(e, null)
        }
    }
}
