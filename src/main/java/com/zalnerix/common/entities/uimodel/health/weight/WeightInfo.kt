/*
 * Carries one weight entry (its id, date, hour and nested WeightData) through an Android Parcel.
 * writeToParcel writes the fields in a fixed order and ends with WeightData's own fields, and
 * CREATOR reads them back in that same order, so both sides must change together.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import android.os.Parcel
import android.os.Parcelable

data class WeightInfo(
        var id: Int,
        var date: String,
        var hour: String,
        var data: WeightData
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {

            writeInt(id)
            writeString(date)
            writeString(hour)
            data.writeToParcel(out, flags)

        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightInfo> = object : Parcelable.Creator<WeightInfo> {

            // Throws NullPointerException if either string comes back null from the parcel.
            override fun createFromParcel(parcel: Parcel): WeightInfo {
                return WeightInfo(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        WeightData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WeightInfo?> {
                return arrayOfNulls(size)
            }

        }
    }
}
