/*
 * Loads the "loyalty" external app on the IO dispatcher, then publishes the outcome to the
 * LoyaltyViewModel once withContext returns to the caller's context.
 */
package app.wallet.viewmodel

import com.zalnerix.repository.result.DataResult
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoyaltyExternalAppFetch(private val viewModel: LoyaltyViewModel) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.externalAppRepository.getExternalApp("loyalty")
        }

        // A success whose data is an ExternalApp sets externalApp, and any other success payload
        // clears it to null.
        when (result) {
            is DataResult.SuccessResult -> {
                val data = result.data
                if (data is ExternalApp) {
                    viewModel.externalApp.value = data
                } else {
                    viewModel.externalApp.value = null
                }
            }

            is DataResult.ErrorResult -> {
                val error = result.error
                if (error is ErrorData) {
                    viewModel.errorMessage.value = error.message
                } else {
                    viewModel.externalApp.value = null
                }
            }
        }
    }
}
