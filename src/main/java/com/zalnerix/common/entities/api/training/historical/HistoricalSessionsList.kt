/*
 * A list of month groups that implements Parcelable but sends no groups through a parcel:
 * writeToParcel stores a single marker, and createFromParcel discards it and returns an empty
 * list.
 */
package com.zalnerix.common.entities.api.training.historical

import android.os.Parcel
import android.os.Parcelable

class HistoricalSessionsList : ArrayList<HistoricalSessionsListItem>(), Parcelable {
    companion object CREATOR : Parcelable.Creator<HistoricalSessionsList> {

        override fun createFromParcel(parcel: Parcel): HistoricalSessionsList {
            // The marker is read and ignored only to advance the parcel position past it.
            parcel.readInt()
            return HistoricalSessionsList()
        }

        override fun newArray(size: Int): Array<HistoricalSessionsList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker value is parceled; the list items themselves are not written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
