/*
 * Fetches one of the centre's external apps from a URL built from two string resources, and
 * returns every failure as an ErrorResult instead of throwing.
 */
package app.data.repository

import android.content.Context
import com.google.gson.Gson
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.loyalty.LoyaltyApi
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.repository.result.DataResult
import retrofit2.HttpException

class ExternalAppRepository(private val context: Context, private val loyaltyApi: LoyaltyApi) {

    /**
     * The centre's external app registered under [key]. A refusal from the server carries its
     * first ErrorData, whose message the screen shows.
     */
    suspend fun getExternalApp(key: String): DataResult<ExternalApp> {
        return try {
            // The key is formatted into the endpoint resource, which is then appended to the base
            // URL.
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_external_app, key)
            DataResult.SuccessResult(loyaltyApi.getExternalApp(url).await())
        } catch (e: HttpException) {
            // A missing, unparsable or empty error body leaves the detail null, so the HTTP
            // exception still comes back, only without ErrorData.
            val error = try {
                Gson().fromJson(e.response()?.errorBody()?.string(), ErrorArray::class.java).errors[0]
            } catch (parseException: Exception) {
                null
            }
            DataResult.ErrorResult(e, error)
        } catch (e: Exception) {
            // Network and other failures carry no ErrorData.
            DataResult.ErrorResult(e, null)
        }
    }
}
