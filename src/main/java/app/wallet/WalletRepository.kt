/*
 * Loads wallet data from a base URL that differs from the one the booking repositories use and
 * wraps it in a DataResult, so failures come back as an ErrorResult and not as an exception.
 */
package app.wallet

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.wallet.WalletData
import com.zalnerix.api.services.wallet.WalletApi
import com.zalnerix.repository.result.DataResult

class WalletRepository(
    private val context: Context,
    private val walletApi: WalletApi
) {

    suspend fun getWalletInfo(): DataResult<WalletData> {
        return try {
            // No format arguments are passed, so the two resources alone fix the URL.
            val urlApi = context.getString(R.string.url_base_tg_center) +
                    context.getString(R.string.endpoint_wallet_info)
            val body = walletApi
                .getWalletInfo(urlApi)
                .await()
            DataResult.SuccessResult(body)
        } catch (e: Exception) {
            DataResult.ErrorResult(e, null)
        }
    }
}
