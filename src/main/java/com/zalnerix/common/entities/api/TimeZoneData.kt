/*
 * Pairs a zone label with an IANA zone ID and turns that ID into a TimeZone.
 */
package com.zalnerix.common.entities.api

import android.os.Build
import java.time.ZoneId
import java.util.TimeZone

data class TimeZoneData(
        val zone: String,
        val zoneIana: String
) {
    fun getTimeZoneByIana(): TimeZone {
        // From API 26, an unknown ID makes ZoneId.of throw; on older devices getTimeZone(String)
        // returns GMT instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TimeZone.getTimeZone(ZoneId.of(zoneIana))
        } else {
            TimeZone.getTimeZone(zoneIana)
        }
    }
}
