package app.client.data.repository

import android.content.Context
import app.client.local.storage.ApiClient
import app.client.local.storage.CacheStore
import app.client.local.storage.SessionStore
import app.client.remote.services.ProfileService

/** The app's and the member's settings. */
class SettingsRepository2(
    private val context: Context,
    private val profileService: ProfileService,
    private val apiClient: ApiClient,
    private val sessionStore: SessionStore,
    private val cacheStore: CacheStore
)
