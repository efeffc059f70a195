/*
 * Holds one bookable action for the timetable booking screens and lets it move between Android
 * components as a Parcelable. writeToParcel and createFromParcel must handle the fields in the
 * same order, because Parcel reads are positional.
 */
package com.zalnerix.common.entities.uimodel.timetablebooking

import android.os.Parcel
import android.os.Parcelable

data class BookingAction(
    var idTask: Int? = null,
    var idMemberGroupTask: Int? = null,
    var idStaffAssignTask: Int? = null,
    var name: String,
    var description: String? = null,
    var type: BookingActionType,
    var urlPhoto: String? = null,
    var duration: Int = 0,
    var color: String? = null
) : Parcelable {
    /**
     * Rebuilds an instance from a parcel. valueOf throws if the stored type name matches no
     * BookingActionType constant.
     */
    companion object CREATOR : Parcelable.Creator<BookingAction> {
        override fun createFromParcel(parcel: Parcel): BookingAction {
            // Nullable ints are written as a presence flag followed by the value
            return BookingAction(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                BookingActionType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BookingAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A null id writes only the 0 flag. So idTask = 7 takes two ints (1, 7), while null
            // takes one.
            idTask.also { writeInt(if (it == null) 0 else 1); if (it != null) writeInt(it) }
            idMemberGroupTask.also { writeInt(if (it == null) 0 else 1); if (it != null) writeInt(it) }
            idStaffAssignTask.also { writeInt(if (it == null) 0 else 1); if (it != null) writeInt(it) }
            writeString(name)
            writeString(description)
            // The enum is written by its name, so the reader needs a constant with that exact
            // name.
            writeString(type.name)
            writeString(urlPhoto)
            writeInt(duration)
            writeString(color)
        }
    }
}
