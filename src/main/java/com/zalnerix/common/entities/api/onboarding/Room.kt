/*
 * Describes a bookable room and flattens its four fields into a Parcel in declaration order.
 * OnBoardingTask embeds these writes inline within its own parcel.
 */
package com.zalnerix.common.entities.api.onboarding

import android.os.Parcel
import android.os.Parcelable

data class Room(
    val capacity: Int,
    val description: String? = null,
    val id: Int,
    val room: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(capacity)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeString(room)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Room> {
        /**
         * Reads capacity, description, id and room in the order they were written; the !! on room
         * throws if a null was stored there.
         */
        override fun createFromParcel(parcel: Parcel): Room {
            return Room(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Room?> {
            return arrayOfNulls(size)
        }
    }
}
