/*
 * Carries one onboarding task, including its rooms, and flattens it into an Android Parcel and
 * back. writeToParcel and createFromParcel must visit the fields in the same order, because a
 * Parcel stores no field names. Rooms are stored as a count followed by each Room's fields, which
 * Room writes itself.
 */
package com.zalnerix.common.entities.api.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingTask(
    val code: String,
    val color: String,
    val dateRecommended: String? = null,
    val dateTimeScheduled: String? = null,
    val dateValidated: String? = null,
    val description: String? = null,
    val duration: Int,
    val endTime: String? = null,
    val idMemberGroupTask: Int,
    val idTask: Int,
    val name: String,
    val rooms: List<Room>,
    val startTime: String? = null,
    val state: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(color)
        parcel.writeString(dateRecommended)
        parcel.writeString(dateTimeScheduled)
        parcel.writeString(dateValidated)
        parcel.writeString(description)
        parcel.writeInt(duration)
        parcel.writeString(endTime)
        parcel.writeInt(idMemberGroupTask)
        parcel.writeInt(idTask)
        parcel.writeString(name)
        // Room count followed by each room written inline
        parcel.writeInt(rooms.size)
        for (room in rooms) {
            room.writeToParcel(parcel, flags)
        }
        parcel.writeString(startTime)
        parcel.writeInt(state)
    }

    /**
     * Zero means the contents include no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingTask> {
        /**
         * Reads values in the order they were written; code, color and name use !!, so a null
         * there throws. The rooms list reads the count, then calls Room.createFromParcel that many
         * times; for example, a count of 2 consumes two sets of four Room fields before startTime
         * is read.
         */
        override fun createFromParcel(parcel: Parcel): OnBoardingTask {
            return OnBoardingTask(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                List(parcel.readInt()) { Room.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OnBoardingTask?> {
            return arrayOfNulls(size)
        }
    }
}
