/*
 * Parcels the chosen centre's token as one string, and reading it back restores an equal
 * CenterRegisterInfo.
 */
package com.zalnerix.common.entities.api.register.centers

import android.os.Parcel
import android.os.Parcelable

/**
 * The centre chosen for a sign-up, by its token.
 */
data class CenterRegisterInfo(
    val token: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CenterRegisterInfo> {
        override fun createFromParcel(parcel: Parcel): CenterRegisterInfo {
            // The token is non-null when written, so the !! holds for parcels this class wrote; a
            // null read here throws instead.
            return CenterRegisterInfo(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CenterRegisterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
