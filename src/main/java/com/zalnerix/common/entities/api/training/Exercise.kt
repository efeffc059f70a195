package com.zalnerix.common.entities.api.training

import android.os.Parcel
import android.os.Parcelable

/**
 * One exercise of a workout session. distance and timeDuration are the activity's own values;
 * urlImage and urlVideo are the preview and the video of the exercise's details.
 */
data class Exercise(
    val idExerciseDetail: Long,
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val idTypeWorkout: Int,
    val distance: Int = 0,
    val timeDuration: Int = 0,
    val name: String = "",
    val numberRepetitions: Int = 0,
    val isCompleted: Boolean = false,
    val isEditable: Boolean = true,
    val urlImage: String? = null,
    val urlVideo: String? = null
) : Parcelable {

    /**
     * Written in constructor order; the entities that embed an exercise write it inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Session and WorkoutDetailsData embed this layout inline, so adding, removing or moving a
        // field here also shifts what they write after each exercise.
        parcel.writeLong(idExerciseDetail)
        parcel.writeInt(idWorkoutHeader)
        parcel.writeInt(idPartWorkout)
        parcel.writeInt(idTypeWorkout)
        parcel.writeInt(distance)
        parcel.writeInt(timeDuration)
        // The name is never null, and createFromParcel reads it back with !!.
        parcel.writeString(name)
        parcel.writeInt(numberRepetitions)
        // Booleans go out as 1 or 0; any non-zero value reads back as true.
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(if (isEditable) 1 else 0)
        // These may be null; writeString and readString carry the null through.
        parcel.writeString(urlImage)
        parcel.writeString(urlVideo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Exercise> {
        /**
         * Reads in exactly the order writeToParcel writes; a mismatch misreads every field after
         * it.
         */
        override fun createFromParcel(parcel: Parcel): Exercise {
            return Exercise(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Exercise?> {
            return arrayOfNulls(size)
        }
    }
}
