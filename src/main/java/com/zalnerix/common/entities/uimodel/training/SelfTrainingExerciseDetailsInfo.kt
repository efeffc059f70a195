/*
 * Parcels an exercise together with its id and title so it can travel between Android components.
 * writeToParcel and the private constructor share a fixed field order: id, title, then the
 * exercise's own fields.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable

import com.zalnerix.common.entities.api.training.Exercise

data class SelfTrainingExerciseDetailsInfo(
    var id: Int,
    var title: String,
    var exercise: Exercise
) : Parcelable {
    /**
     * Reading the title with !! means a parcel holding a null title throws here rather than
     * producing an object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        Exercise.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        exercise.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfTrainingExerciseDetailsInfo> {
        override fun createFromParcel(parcel: Parcel): SelfTrainingExerciseDetailsInfo {
            return SelfTrainingExerciseDetailsInfo(parcel)
        }

        override fun newArray(size: Int): Array<SelfTrainingExerciseDetailsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
