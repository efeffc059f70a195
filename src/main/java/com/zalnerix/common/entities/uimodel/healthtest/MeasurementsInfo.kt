/*
 * Describes one muscle group's measurement series as a unit and a list of MeasurementValue, and
 * parcels it by writing the group's enum name, the unit, a count and then each value in turn.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class MeasurementsInfo(
    var type: MuscleGroup,
    var unit: String,
    var values: ArrayList<MeasurementValue>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeasurementsInfo> =
            object : Parcelable.Creator<MeasurementsInfo> {
                override fun createFromParcel(parcel: Parcel): MeasurementsInfo {
                    val type = MuscleGroup.valueOf(parcel.readString()!!)
                    val unit = parcel.readString()
                    // The count written by writeToParcel tells how many MeasurementValue records
                    // follow; e.g. a count of 3 reads three float/string pairs.
                    val size = parcel.readInt()
                    val values = ArrayList<MeasurementValue>(size)
                    repeat(size) {
                        values.add(MeasurementValue.CREATOR.createFromParcel(parcel))
                    }
                    return MeasurementsInfo(type, unit!!, values)
                }

                override fun newArray(size: Int): Array<MeasurementsInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(unit)
        // The size must precede the values so the reader knows how many records to read.
        parcel.writeInt(values.size)
        values.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
