package app.wallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository

/**
 * Holds a Context; a ViewModel can outlive an Activity context passed in here.
 */
class LoginContextViewModel (
    val context: Context,
    val loginRepository: AccountRepository,
    val centersRepository: CenterRepository
) : ViewModel() {

}
