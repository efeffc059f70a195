/*
 * Groups a named set of StrenghtTestValue entries with a TableData and parcels them in a fixed
 * order: name, the nested TableData, a count, then each value.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class StrenghtTestGroupValue(
    var name : String,
    var info : TableData,
    var values: ArrayList<StrenghtTestValue>
):Parcelable{
    companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StrenghtTestGroupValue> =
        object : Parcelable.Creator<StrenghtTestGroupValue> {
            override fun createFromParcel(parcel: Parcel): StrenghtTestGroupValue {
                val name = parcel.readString()
                // TableData reads its own fields from the same parcel, so writeToParcel must write
                // it at this same position, right after the name.
                val info = TableData.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val values = ArrayList<StrenghtTestValue>(size)
                // Exactly the count just read is consumed; each StrenghtTestValue reads its own
                // record from the shared parcel.
                repeat(size) {
                    values.add(StrenghtTestValue.CREATOR.createFromParcel(parcel))
                }
                return StrenghtTestGroupValue(name!!, info, values)
            }

            override fun newArray(size: Int): Array<StrenghtTestGroupValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        info.writeToParcel(parcel,flags)
        parcel.writeInt(values.size)
        values.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
}
