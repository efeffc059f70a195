/*
 * Fetches the loyalty points on the IO dispatcher and stores userPoints in the view model's points
 * back on the caller's context.
 */
package app.wallet.viewmodel

import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoyaltyPointsFetch(private val viewModel: LoyaltyViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.loyaltyRepository.getLoyaltyPoints()
        }

        when (result) {
            is DataResult.SuccessResult -> {
                viewModel.points.value = result.data.userPoints
            }

            is DataResult.ErrorResult -> {
                // On any error, points is set to null and any earlier count is discarded.
                viewModel.points.value = null
            }
        }
    }
}
