/*
 * Holds one activity record and lets it pass through Android Parcels. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so any
 * change to one must be mirrored in the other. Booleans are written as the ints 1 or 0.
 */
package com.zalnerix.common.entities.api.training.addreplace

import android.os.Parcel
import android.os.Parcelable

data class Activity(
    val colorScheduler: String,
    val description: String? = null,
    val durationSeconds: Int,
    val id: Int,
    val idCenter: Int,
    val idGroupActivity: Int,
    val idScaleDificulty: Int,
    val isDeleted: Boolean,
    val isReservable: Boolean,
    val name: String,
    val photo: String,
    val publicToken: String
): Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, because swapping two reads of the same type
     * would silently swap their values.
     */
    companion object CREATOR : Parcelable.Creator<Activity> {
        override fun createFromParcel(parcel: Parcel): Activity {
            return Activity(
                colorScheduler = parcel.readString()!!,
                description = parcel.readString(),
                durationSeconds = parcel.readInt(),
                id = parcel.readInt(),
                idCenter = parcel.readInt(),
                idGroupActivity = parcel.readInt(),
                idScaleDificulty = parcel.readInt(),
                isDeleted = parcel.readInt() != 0,
                isReservable = parcel.readInt() != 0,
                name = parcel.readString()!!,
                photo = parcel.readString()!!,
                publicToken = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Activity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(colorScheduler)
        // description is the only nullable string, and a null written here reads back as null.
        out.writeString(description)
        out.writeInt(durationSeconds)
        out.writeInt(id)
        out.writeInt(idCenter)
        out.writeInt(idGroupActivity)
        out.writeInt(idScaleDificulty)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isReservable) 1 else 0)
        out.writeString(name)
        out.writeString(photo)
        out.writeString(publicToken)
    }
}
