/*
 * Each request builds its URL from the diet base string and an endpoint format filled with the
 * stored user id, then the call's own arguments. The request then runs through call, which wraps
 * the response or any exception in a DataResult.
 */
package app.modules.diet.repository

import android.content.Context
import app.client.local.storage.SessionStore
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.repository.result.DataResult

/** The signed-in member's diet: a date's or a day's menu, and intakes marked done. */
open class DietRepository(
    private val context: Context,
    private val dietApi: DietApi,
    private val sessionStore: SessionStore
) {
    /** [date] as yyyy-MM-dd */
    suspend fun getDietForDate(date: String, isTrainingDay: Boolean): DataResult<DietViewData> = call {
        dietApi.getDiet(url(R.string.endpoint_diet_date, date, isTrainingDay)).await()
    }

    suspend fun getDietDay(day: Int, isTrainingDay: Boolean): DataResult<DietViewData> = call {
        dietApi.getDiet(url(R.string.endpoint_diet_day, day, isTrainingDay)).await()
    }

    suspend fun markIntake(day: Int, idIntake: Int, done: Boolean, isTrainingDay: Boolean): DataResult<DietViewData> = call {
        dietApi.markIntake(url(R.string.endpoint_diet_intake, day, idIntake, isTrainingDay), mapOf("done" to done)).await()
    }

    /**
     * The user id always fills the first format argument, so each endpoint string must take it
     * first. For example, markIntake passes day, idIntake and isTrainingDay after it.
     */
    private fun url(endpoint: Int, vararg args: Any): String =
        context.getString(R.string.url_base_diet) +
                context.getString(endpoint, sessionStore.getUserId(), *args)

    private suspend fun call(request: suspend () -> DietViewData): DataResult<DietViewData> = try {
        DataResult.SuccessResult(request())
    } catch (e: Exception) {
        DataResult.ErrorResult(e, null)
    }
}
