/*
 * Holds one strength test entry (date, weight, repetitions) as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and createFromParcel must read them back in that same order.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable

data class StrenghtTestValue(
    var date:String,
    var weight:Float,
    var repetitions:Int
):Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeFloat(weight)
        out.writeInt(repetitions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StrenghtTestValue> {
        override fun createFromParcel(parcel: Parcel): StrenghtTestValue {
            // The reads follow the write order exactly; the !! throws if the parcel holds a null
            // string here.
            return StrenghtTestValue(parcel.readString()!!,parcel.readFloat(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<StrenghtTestValue?> {
            return arrayOfNulls(size)
        }
    }
}
