/*
 * Parcels the sign-up's email as one nullable string, so a missing email comes back as null.
 */
package com.zalnerix.common.entities.api.register

import android.os.Parcel
import android.os.Parcelable

/**
 * Data of a sign-up in progress, handed to the sign-up screen.
 */
data class RegisterData(
    val email: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegisterData> {
        override fun createFromParcel(parcel: Parcel): RegisterData {
            // Reads back the single string that writeToParcel wrote, keeping a null email null.
            return RegisterData(parcel.readString())
        }

        override fun newArray(size: Int): Array<RegisterData?> {
            return arrayOfNulls(size)
        }
    }
}
