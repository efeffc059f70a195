/*
 * Loads wallet info on the IO dispatcher, then stores it in the view model's wallet once
 * withContext returns to the caller's context.
 */
package app.wallet.viewmodel

import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlansCreditsWalletFetch(private val viewModel: PlansCreditsViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.walletRepository.getWalletInfo()
        }
        when (result) {
            is DataResult.SuccessResult -> {
                viewModel.wallet.value = result.data
            }
            is DataResult.ErrorResult -> {
                // Setting null on error discards any wallet kept from an earlier successful load.
                viewModel.wallet.value = null
            }
        }
    }
}
