/*
 * Passes an optional test name and a required ProgressProfileOptionsType through a Parcel, each
 * written as a string and read back in the same order by CREATOR.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType

data class HealthTestArguments(
    val nameTest : String? = null,
    val typeHealthTest: ProgressProfileOptionsType,

    ): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealthTestArguments> =
            object : Parcelable.Creator<HealthTestArguments> {
                override fun createFromParcel(parcel: Parcel): HealthTestArguments {

                    // The enum travels by its constant name, so the string read here must match a
                    // constant exactly or valueOf throws.
                    return HealthTestArguments(
                        parcel.readString(),
                        ProgressProfileOptionsType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<HealthTestArguments?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Write order mirrors the read order in createFromParcel.
        out.writeString(nameTest)
        out.writeString(typeHealthTest.name)
    }


}
