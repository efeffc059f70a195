/*
 * Packs the workout details screen's argument into a Parcel: the exercise inline, the header, two
 * exercise lists as count-prefixed blocks, then three flags as 1 or 0 Ints. The private Parcel
 * constructor reads back in exactly that order, so a new field has to be added to both at the same
 * position.
 */
package com.zalnerix.common.entities.uimodel.training

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.training.Exercise

/**
 * Argument of the workout details screen: the exercise, a header, and the session's executions.
 */
data class WorkoutDetailsData(
    val data: Exercise,
    val header: String,
    val executions: ArrayList<Exercise> = arrayListOf(),
    val series: ArrayList<Exercise> = arrayListOf(),
    val isOnline: Boolean = true,
    val withOutOptions: Boolean = false,
    val withOutRegional: Boolean = false
) : Parcelable {

    /**
     * Mirrors writeToParcel's order; the header is non-null when written, so its !! holds.
     */
    private constructor(parcel: Parcel) : this(
        Exercise.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        readExercises(parcel),
        readExercises(parcel),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * The lists are written as a count followed by their exercises inline; Booleans as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeString(header)
        // executions goes before series, and the constructor reads them in that order; e.g. 0
        // executions and 3 series writes 0, then 3 and three Exercise blocks.
        for (list in listOf(executions, series)) {
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeInt(if (withOutOptions) 1 else 0)
        parcel.writeInt(if (withOutRegional) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkoutDetailsData> {
        /**
         * Reads a count, then that many exercises; a count of 0 gives an empty list.
         */
        private fun readExercises(parcel: Parcel): ArrayList<Exercise> =
            ArrayList<Exercise>().apply { repeat(parcel.readInt()) { add(Exercise.CREATOR.createFromParcel(parcel)) } }

        override fun createFromParcel(parcel: Parcel): WorkoutDetailsData {
            return WorkoutDetailsData(parcel)
        }

        override fun newArray(size: Int): Array<WorkoutDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
