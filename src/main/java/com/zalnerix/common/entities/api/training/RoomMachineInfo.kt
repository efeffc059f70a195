/*
 * Describes one machine, its room and picture URL for an exercise, and makes it Parcelable by
 * hand: writeToParcel writes the fields in declaration order and CREATOR reads them back in that
 * same order.
 */
package com.zalnerix.common.entities.api.training

import android.os.Parcel
import android.os.Parcelable

data class RoomMachineInfo(
    val idExercise: Int,
    val idMachine: Int,
    val idRoom: Int,
    val machineName: String,
    val machineNumber: String,
    val roomName: String,
    val urlMachine: String,
    val withOwnPicture: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Parcel stores no field names, so this order must match createFromParcel exactly; reordering
     * either side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idExercise)
        dest.writeInt(idMachine)
        dest.writeInt(idRoom)
        dest.writeString(machineName)
        dest.writeString(machineNumber)
        dest.writeString(roomName)
        dest.writeString(urlMachine)
        // The boolean goes in as an int, 1 for true and 0 for false.
        dest.writeInt(if (withOwnPicture) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomMachineInfo> = object : Parcelable.Creator<RoomMachineInfo> {
            // Each `!!` throws on a null string; the four non-null String fields are always
            // written, so parcels from writeToParcel pass.
            override fun createFromParcel(source: Parcel): RoomMachineInfo = RoomMachineInfo(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<RoomMachineInfo?> = arrayOfNulls(size)
        }
    }
}
