package app.client.data.repository

import android.content.Context
import app.client.local.storage.ApiClient
import app.client.local.storage.CacheStore
import app.client.local.storage.SessionStore
import app.client.remote.services.ProfileService
import com.zalnerix.common.entities.api.UserProfile
import com.zalnerix.common.entities.api.settings.CenterSettings
import com.zalnerix.common.entities.api.settings.PremiumSettings

/** The app's and the member's settings. */
class SettingsRepository2(
    private val context: Context,
    private val profileService: ProfileService,
    private val apiClient: ApiClient,
    private val sessionStore: SessionStore,
    private val cacheStore: CacheStore
) {
    /** The signed-in member's centre settings; all off with no session. */
    fun getCenterSettings(): CenterSettings = sessionStore.getSession()?.centerSettings ?: CenterSettings()

    fun getPremiumSettings(): PremiumSettings = sessionStore.getSession()?.premiumSettings ?: PremiumSettings()

    fun getUserProfile(): UserProfile = sessionStore.getSession()?.profile ?: UserProfile()
}
