package app.client.data.repository

import android.content.Context
import app.client.local.storage.ApiClient
import app.client.local.storage.ConnectionHelper
import app.client.local.storage.SessionStore
import app.client.remote.services.CenterService

/** The sport centres. */
class CenterRepository(
    private val context: Context,
    private val centerService: CenterService,
    private val apiClient: ApiClient,
    private val connectionHelper: ConnectionHelper,
    private val accountRepository: AccountRepository,
    private val settingsRepository: SettingsRepository
) {
    /** The centre of the stored session, 0 when none is chosen. */
    fun getCenterId(): Int = SessionStore(context).getSession()?.centerId ?: 0
}
