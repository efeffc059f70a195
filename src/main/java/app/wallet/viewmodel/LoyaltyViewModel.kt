/*
 * Holds the repositories and observable state that the loyalty fetch classes read and write, and
 * does no loading itself. points keeps a nullable count, while externalApp and errorMessage are
 * SingleLiveEvent holders set by LoyaltyExternalAppFetch.
 */
package app.wallet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.data.repository.CenterRepository
import app.data.repository.ExternalAppRepository
import app.data.repository.loyalty.LoyaltyRepository
import app.fitness.SingleLiveEvent
import com.zalnerix.common.entities.api.ExternalApp

class LoyaltyViewModel(
    val centersRepository: CenterRepository,
    val loyaltyRepository: LoyaltyRepository,
    val externalAppRepository: ExternalAppRepository
) : ViewModel() {

    val points = MutableLiveData<Int?>()
    val externalApp = SingleLiveEvent<ExternalApp?>()
    val errorMessage = SingleLiveEvent<String?>()
}
