package app.client.local.storage

import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData

/**
 * What the app keeps of a sign-in: the member, what the member still has to do before using the
 * app, the chosen centre (0 for none), when the session ends (epoch millis, 0 for never), the
 * member's regional units and the centre's time zone.
 */
data class Session(
    val userId: Int,
    val emailVerified: Boolean = false,
    val mustChangePassword: Boolean = false,
    val termsAccepted: Boolean = false,
    val centerId: Int = 0,
    val inductionPending: Boolean = false,
    val expiresAt: Long = 0,
    val regionalSettings: RegionalConfigurationDataSettings? = null,
    val timeZone: TimeZoneData? = null
)
