/*
 * Holds one perimeter value with its date string and flattens both into a Parcel, float first and
 * then string, so MeasurementsInfo can parcel its list of values.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable

data class MeasurementValue(
    var perimeterValue: Float,
    var date: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeasurementValue> =
            object : Parcelable.Creator<MeasurementValue> {
                override fun createFromParcel(parcel: Parcel): MeasurementValue {
                    // Fields are read in the order writeToParcel writes them: float, then string.
                    return MeasurementValue(
                        parcel.readFloat(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MeasurementValue?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(perimeterValue)
        parcel.writeString(date)
    }
}
