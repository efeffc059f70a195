/*
 * Holds one completed exercise session record and carries it across Android Parcel boundaries.
 * writeToParcel writes all sixteen fields in constructor order, and CREATOR.createFromParcel reads
 * them back in that same order with matching types, so both lists must change together.
 * HistoricalSessionsListItem calls both methods directly to nest sessions inside its own parcel.
 */
package com.zalnerix.common.entities.api.training.historical

import android.os.Parcel
import android.os.Parcelable

data class HistoricalSession(
    val id: Int,
    val idDetail: Long,
    val idWorkoutHeader: Int,
    val load: Double,
    val distance: Int,
    val pulse: Int,
    val numberSeries: Int,
    val duration: Int,
    val numberRepetition: String,
    val rest: Int,
    val rhythm: String,
    val dateCompleted: String,
    val weight: Double,
    val observation: String? = null,
    val idExecutionsExercise: Int,
    val platform: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HistoricalSession> {
        override fun createFromParcel(parcel: Parcel): HistoricalSession {
            // Arguments are positional and must mirror writeToParcel exactly; reading an Int where
            // the Long idDetail was written would shift every later field.
            return HistoricalSession(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HistoricalSession?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeLong(this.idDetail)
        out.writeInt(this.idWorkoutHeader)
        out.writeDouble(this.load)
        out.writeInt(this.distance)
        out.writeInt(this.pulse)
        out.writeInt(this.numberSeries)
        out.writeInt(this.duration)
        out.writeString(this.numberRepetition)
        out.writeInt(this.rest)
        out.writeString(this.rhythm)
        out.writeString(this.dateCompleted)
        out.writeDouble(this.weight)
        // observation is the only nullable field: writeString accepts null and readString returns
        // it, so a null round-trips instead of falling back to the constructor default.
        out.writeString(this.observation)
        out.writeInt(this.idExecutionsExercise)
        out.writeInt(this.platform)
    }

    override fun describeContents(): Int {
        return 0
    }
}
