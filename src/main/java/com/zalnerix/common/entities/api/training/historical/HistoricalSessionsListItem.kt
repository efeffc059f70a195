/*
 * Groups one month's sessions and parcels them as the month, a count, then each session written by
 * HistoricalSession's own writeToParcel. createFromParcel reads the count and calls
 * HistoricalSession.createFromParcel that many times on the same parcel.
 */
package com.zalnerix.common.entities.api.training.historical

import android.os.Parcel
import android.os.Parcelable

data class HistoricalSessionsListItem(
    val month: Int,
    val sessions: List<HistoricalSession>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HistoricalSessionsListItem> {
        override fun createFromParcel(parcel: Parcel): HistoricalSessionsListItem {
            val month = parcel.readInt()
            // A count of 0 runs the loop zero times and yields an empty list; a count of 3 reads
            // three consecutive sessions.
            val sessionsSize = parcel.readInt()
            val sessions = ArrayList<HistoricalSession>(sessionsSize)
            for (index in 0 until sessionsSize) {
                sessions.add(HistoricalSession.createFromParcel(parcel))
            }
            return HistoricalSessionsListItem(month, sessions)
        }

        override fun newArray(size: Int): Array<HistoricalSessionsListItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.month)
        out.writeInt(this.sessions.size)
        for (session in this.sessions) {
            session.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
