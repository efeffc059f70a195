/*
 * Carries a sub-filter id, an optional activity, sport and exercise, an edition flag and a time in
 * milliseconds between Android components as a Parcelable. writeToParcel and the private parcel
 * constructor, reached through CREATOR, must write and read the same fields in the same order. If
 * one side changes without the other, every value after the first mismatch is read wrongly.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable

import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.Sport

data class RegisterInCalendarDetailsData(
    val subFilterId: Int,
    val activity: Activity? = null,
    val sport: Sport? = null,
    val exercise: Exercise? = null,
    val isEdition: Boolean = false,
    val timeInMillis: Long = -1
) : Parcelable {
    // Each nullable field is preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it == 0) null else Activity.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else Sport.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else Exercise.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readLong()
    )

    /**
     * The order here is the contract with the private constructor: id, then a flag and body for
     * each of activity, sport and exercise, then the edition flag, then the time. For example,
     * with only sport set, the stream is id, 0, 1, the sport's own fields, 0, edition, time.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subFilterId)
        if (activity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activity.writeToParcel(parcel, flags)
        }
        if (sport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sport.writeToParcel(parcel, flags)
        }
        if (exercise == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exercise.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isEdition) 1 else 0)
        // Written last, so it is read last; the default of -1 passes through unchanged.
        parcel.writeLong(timeInMillis)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegisterInCalendarDetailsData> {
        override fun createFromParcel(parcel: Parcel): RegisterInCalendarDetailsData {
            return RegisterInCalendarDetailsData(parcel)
        }

        override fun newArray(size: Int): Array<RegisterInCalendarDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
