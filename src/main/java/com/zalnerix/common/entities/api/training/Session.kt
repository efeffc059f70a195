/*
 * Carries a workout session between screens as a Parcelable: four Int counters, then four exercise
 * lists, each written as a count followed by its exercises inline. writeToParcel and the private
 * Parcel constructor must keep exactly the same order, since the parcel holds no field names.
 */
package com.zalnerix.common.entities.api.training

import android.os.Parcel
import android.os.Parcelable

/**
 * One session of a workout, with the exercises of its warm-up, main and calm-down parts.
 */
data class Session(
    val numberSession: Int,
    val numberSessionWeek: Int,
    val numberSessionDay: Int,
    val idWorkoutHeader: Int,
    val warmUpPart: ArrayList<Exercise>,
    val mainPart: ArrayList<Exercise>,
    val calmDownPart: ArrayList<Exercise>,
    val executions: ArrayList<Exercise> = arrayListOf()
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes: the four Ints, then the warm-up, main, calm-down
     * and executions lists.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        readExercises(parcel),
        readExercises(parcel),
        readExercises(parcel),
        readExercises(parcel)
    )

    /**
     * Each part is written as its size followed by its exercises inline.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(numberSession)
        parcel.writeInt(numberSessionWeek)
        parcel.writeInt(numberSessionDay)
        parcel.writeInt(idWorkoutHeader)
        // Each list goes out as its size and then its exercises, e.g. a main part of 2 writes 2
        // and then two Exercise blocks; readExercises depends on that count.
        for (part in listOf(warmUpPart, mainPart, calmDownPart, executions)) {
            parcel.writeInt(part.size)
            part.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Session> {
        /**
         * Reads a count, then that many exercises through Exercise's creator; a count of 0 gives
         * an empty list.
         */
        private fun readExercises(parcel: Parcel): ArrayList<Exercise> =
            ArrayList<Exercise>().apply { repeat(parcel.readInt()) { add(Exercise.createFromParcel(parcel)) } }

        override fun createFromParcel(parcel: Parcel): Session {
            return Session(parcel)
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }
}
