/*
 * Parcels a workout's id, title, session, two optional image URLs and its list of exercises.
 * writeToParcel and the private constructor use the same order. The list is stored as a count
 * followed by each exercise's fields, so the reader knows how many exercises to rebuild.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable

import com.zalnerix.common.entities.api.training.Exercise

data class SelfTrainingWorkoutInfo(
    var id: Int,
    var title: String,
    var session: String,
    var urlImage : String? = null,
    var urlImageBackground : String? = null,
    var listExercise : ArrayList<Exercise>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // The count read just before sizes the list and drives the loop. With a count of 2,
            // two exercises are read back in written order, and a count of 0 yields an empty list.
            ArrayList<Exercise>(it).apply {
                repeat(it) {
                    add(Exercise.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(session)
        parcel.writeString(urlImage)
        parcel.writeString(urlImageBackground)
        parcel.writeInt(listExercise.size)
        listExercise.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfTrainingWorkoutInfo> {
        override fun createFromParcel(parcel: Parcel): SelfTrainingWorkoutInfo {
            return SelfTrainingWorkoutInfo(parcel)
        }

        override fun newArray(size: Int): Array<SelfTrainingWorkoutInfo?> {
            return arrayOfNulls(size)
        }
    }
}
