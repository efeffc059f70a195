/*
 * Wraps a list of strings as a Parcelable so that TableData can write it inline and rebuild it
 * from the same parcel.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable

data class TableValues(
    var values:ArrayList<String>
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeStringList(values)
        }

    }

    companion object CREATOR : Parcelable.Creator<TableValues> {
        override fun createFromParcel(parcel: Parcel): TableValues {
            // The !! throws if the parcel holds a null list at this position.
            return TableValues(
                values = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<TableValues?> {
            return arrayOfNulls(size)
        }
    }
}
