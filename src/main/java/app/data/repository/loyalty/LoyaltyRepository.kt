/*
 * Fetches the signed-in member's loyalty points by formatting the member id into the endpoint
 * resource, which is appended to the centre's base URL.
 */
package app.data.repository.loyalty

import android.content.Context
import app.client.data.repository.AccountRepository
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.loyalty.LoyaltyApi
import com.zalnerix.common.entities.api.loyalty.PointsRewards
import com.zalnerix.repository.result.DataResult

class LoyaltyRepository(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val loyaltyApi: LoyaltyApi
) {

    /** The signed-in user's points; any failure comes back as ErrorResult. */
    suspend fun getLoyaltyPoints(): DataResult<PointsRewards> {
        return try {
            // With no session the id is 0, so the request is still sent, for member 0.
            val url = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_loyalty_points, accountRepository.getUserId())
            DataResult.SuccessResult(loyaltyApi.getLoyaltyPoints(url).await())
        } catch (e: Exception) {
            // Every exception, HTTP ones included, comes back with a null error detail, unlike in
            // ExternalAppRepository.
            DataResult.ErrorResult(e, null)
        }
    }
}
