/*
 * Carries one account entry across Android components as a Parcelable, writing and reading its
 * fields in one fixed order.
 */
package com.zalnerix.common.entities.api.login

import android.os.Parcel
import android.os.Parcelable

data class DuplicateAccount(
    val idUser: Int,
    val name: String,
    val photo: String? = null,
    val token: String,
    val centerId: Int,
    val centerName: String,
    val codeLanguage: String
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in the same
     * sequence, so reordering either side misaligns every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(idUser)
        out.writeString(name)
        out.writeString(photo)
        out.writeString(token)
        out.writeInt(centerId)
        out.writeString(centerName)
        out.writeString(codeLanguage)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DuplicateAccount> = object : Parcelable.Creator<DuplicateAccount> {
            override fun createFromParcel(parcel: Parcel): DuplicateAccount {
                // Only photo may come back null; a null name, token, center name or language code
                // throws NullPointerException through the !! reads.
                return DuplicateAccount(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DuplicateAccount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
