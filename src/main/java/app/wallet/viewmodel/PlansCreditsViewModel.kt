/*
 * Exposes the wallet repository and a wallet LiveData that PlansCreditsWalletFetch fills, or sets
 * to null after a failed load.
 */
package app.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.WalletRepository
import com.zalnerix.common.entities.api.wallet.WalletData

class PlansCreditsViewModel(
    val walletRepository: WalletRepository,
) : ViewModel() {
    val wallet = MutableLiveData<WalletData?>()
}
