/*
 * Parcels one weighing's weight as a single Float, with the creator exposed as a static CREATOR
 * field.
 */
package com.zalnerix.common.entities.uimodel.health.weight

import android.os.Parcel
import android.os.Parcelable

/**
 * The reading of one weighing; WeightInfo writes it inline.
 */
data class WeightData(
    var weight: Float
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(weight)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightData> = object : Parcelable.Creator<WeightData> {
            override fun createFromParcel(parcel: Parcel): WeightData {
                return WeightData(parcel.readFloat())
            }

            override fun newArray(size: Int): Array<WeightData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
