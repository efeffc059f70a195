/*
 * Carries a workout header id, part id, day and week, plus an optional exercise, between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, or values land in the wrong fields.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise

data class AddOrReplaceBasicData(
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val numberDay: Int,
    val numberWeek: Int,
    val exercise: Exercise? = null
) : Parcelable {
    /**
     * Reads the four ints in the order writeToParcel wrote them. A leading 0 means no exercise
     * follows, so nothing more is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Exercise.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idWorkoutHeader)
        parcel.writeInt(idPartWorkout)
        parcel.writeInt(numberDay)
        parcel.writeInt(numberWeek)
        // The 0 or 1 marker tells the reader whether Exercise fields come next, because a null
        // cannot be written directly.
        if (exercise == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            exercise.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddOrReplaceBasicData> {
        override fun createFromParcel(parcel: Parcel): AddOrReplaceBasicData {
            return AddOrReplaceBasicData(parcel)
        }

        override fun newArray(size: Int): Array<AddOrReplaceBasicData?> {
            return arrayOfNulls(size)
        }
    }
}
