/*
 * Builds the payments portal URLs from string resources: a base URL, then a section endpoint, then
 * a login query formatted with the centre id and user id. The services, credits and fee getters
 * each hand a different section resource to completeUrl. Only the bare base URL leaves out the
 * query.
 */
package app.wallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import com.proyecto.clubnataciobarcelona.R

class LoginContextViewModel (
    val context: Context,
    val loginRepository: AccountRepository,
    val centersRepository: CenterRepository
) : ViewModel() {

    /** The payments portal's page, with no member or centre. */
    fun getCompleteUrlWithoutQueryString(): String = context.getString(R.string.url_base_payments)

    /**
     * The centre and user ids are read from the repositories on every call, so each URL reflects
     * their values at that moment.
     */
    fun getCompleteServicesUrl(): String = completeUrl(R.string.endpoint_payments_services)

    fun getCompleteCreditsUrl(): String = completeUrl(R.string.endpoint_payments_credits)

    fun getCompleteFeeUrl(): String = completeUrl(R.string.endpoint_payments_fee)

    /** A section of the portal for the signed-in member at their centre. */
    private fun completeUrl(section: Int): String = getCompleteUrlWithoutQueryString() +
            context.getString(section) +
            context.getString(R.string.query_payments_login, centersRepository.getCenterId(), loginRepository.getUserId())
}
