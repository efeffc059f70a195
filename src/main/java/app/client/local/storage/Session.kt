package app.client.local.storage

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.UserHealthData
import com.zalnerix.common.entities.api.UserProfile
import com.zalnerix.common.entities.api.settings.CenterSettings
import com.zalnerix.common.entities.api.settings.PremiumSettings

/**
 * What the app keeps of a sign-in: the member, what the member still has to do before using the
 * app, the chosen centre (0 for none) and when the session ends (epoch millis, 0 for never); with
 * the member's profile and the centre's and premium settings that came with the sign-in, the
 * centre's regional settings and time zone, and the member's health data.
 */
data class Session(
    val userId: Int,
    val emailVerified: Boolean = false,
    val mustChangePassword: Boolean = false,
    val termsAccepted: Boolean = false,
    val centerId: Int = 0,
    val inductionPending: Boolean = false,
    val expiresAt: Long = 0,
    val profile: UserProfile? = null,
    val centerSettings: CenterSettings? = null,
    val premiumSettings: PremiumSettings? = null,
    val regionalSettings: RegionalConfigurationDataSettings? = null,
    val centerTimeZone: TimeZoneData? = null,
    val healthData: UserHealthData? = null
)
