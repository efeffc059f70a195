/*
 * Carries an id, an image and a name as a Parcelable, writing and reading them in one fixed order:
 * id, then the image's own fields, then name.
 */
package com.zalnerix.common.entities.api.training.addreplace

import android.os.Parcel
import android.os.Parcelable

data class Sport(
    val id: Int,
    val image: ItemImage,
    val name: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Sport> {
        override fun createFromParcel(parcel: Parcel): Sport {
            // Reads in the same order that writeToParcel writes, and throws if the name read back
            // is null.
            return Sport(
                parcel.readInt(),
                ItemImage.CREATOR.createFromParcel(parcel),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Sport?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        image.writeToParcel(parcel,flags)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
