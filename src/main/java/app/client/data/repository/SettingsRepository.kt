package app.client.data.repository

import android.content.Context
import app.client.local.storage.ApiClient
import app.client.local.storage.CacheStore
import app.client.local.storage.SessionStore
import app.client.remote.services.ProfileService
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.UserHealthData
import com.zalnerix.common.entities.api.UserProfile
import com.zalnerix.common.entities.api.settings.CenterSettings
import com.zalnerix.common.entities.api.settings.PremiumSettings
import java.util.TimeZone

/** The app's and the member's settings. */
class SettingsRepository(
    private val context: Context,
    private val profileService: ProfileService,
    private val apiClient: ApiClient,
    private val sessionStore: SessionStore,
    private val cacheStore: CacheStore
) {
    /** The signed-in member's centre settings; all off with no session. */
    fun getCenterSettings(): CenterSettings = sessionStore.getSession()?.centerSettings ?: CenterSettings()

    /**
     * Premium settings of the stored session, or the defaults when there is no session or none are
     * stored. Each getter here parses the stored JSON again, so two calls can read different
     * sessions if one is saved in between.
     */
    fun getPremiumSettings(): PremiumSettings = sessionStore.getSession()?.premiumSettings ?: PremiumSettings()

    /**
     * The stored profile, or an empty UserProfile, never null. An empty profile can therefore also
     * mean nobody is signed in.
     */
    fun getUserProfile(): UserProfile = sessionStore.getSession()?.profile ?: UserProfile()

    /** The centre's regional settings; metric ones when none are stored. */
    fun getRegionalSettings(): RegionalConfigurationDataSettings =
        sessionStore.getSession()?.regionalSettings ?: RegionalConfigurationDataSettings(centimetersText = "cm")

    /** The centre's time zone; the device's when none is stored. */
    fun getCenterInfo(): TimeZoneData =
        sessionStore.getSession()?.centerTimeZone ?: TimeZone.getDefault().id.let { TimeZoneData(it, it) }

    /** The member's health data; no height when none is stored. */
    fun getUserHealthData(): UserHealthData = sessionStore.getSession()?.healthData ?: UserHealthData()

    /** The time zone of the member's centre; null (the device's) with no session. */
    fun getTimeZoneData(): TimeZoneData? = sessionStore.getSession()?.centerTimeZone
}
