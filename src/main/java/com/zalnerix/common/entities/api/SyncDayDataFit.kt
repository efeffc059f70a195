/*
 * Holds one day's synced activity totals for one device.
 */
package com.zalnerix.common.entities.api

data class SyncDayDataFit(
    var day: String = "",
    var deviceId: String = "",
    var minutes: Int = 0,
    var steps: Int = 0,
    var distance: Double = 0.0,
    var lpm: Int = 0,
    var timeSleep: Int = 0,
    var calories: Double = 0.0
) {
    /**
     * Ignores day and deviceId; it is true only when all six numeric measures are exactly zero.
     */
    fun isEmpty(): Boolean {
        return minutes == 0 && distance == 0.0 && lpm == 0 && timeSleep == 0 && calories == 0.0 && steps == 0
    }
}
