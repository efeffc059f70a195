package com.zalnerix.common.entities.api.diet

import android.os.Parcel
import android.os.Parcelable

/**
 * A diet day handed to the diet screens: whether data-protection consent or a new diet is due
 * first, and the id of a day menu to show (null for today's diet).
 */
data class DietDay(
    val requestLOPD: Boolean = false,
    val generateDiet: Boolean = false,
    val menuDiet: Int? = null
) : Parcelable {

    /**
     * Booleans go out as 1 or 0 and are read back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (requestLOPD) 1 else 0)
        out.writeInt(if (generateDiet) 1 else 0)
        // A 0 flag marks a null menu; 1 is followed by its id
        out.writeInt(if (menuDiet == null) 0 else 1)
        menuDiet?.let { out.writeInt(it) }
    }

    override fun describeContents(): Int = 0

    /**
     * A companion named CREATOR gives the class the static CREATOR field the framework looks for.
     */
    companion object CREATOR : Parcelable.Creator<DietDay> {
        override fun createFromParcel(parcel: Parcel): DietDay = DietDay(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<DietDay?> = arrayOfNulls(size)
    }
}
