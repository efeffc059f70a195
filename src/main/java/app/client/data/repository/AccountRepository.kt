package app.client.data.repository

import android.content.Context
import app.client.local.storage.ApiClient
import app.client.local.storage.SessionStore
import app.client.remote.services.ApiService

/** The signed-in member's account. */
class AccountRepository(
    private val context: Context,
    private val apiService: ApiService,
    private val apiClient: ApiClient
) {
    /** The member id of the stored session, 0 when nobody is signed in. */
    fun getUserId(): Int = SessionStore(context).getUserId()
}
