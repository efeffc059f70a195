package com.zalnerix.common.entities.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Picture of a video; Video writes it inline, so url is its only field on the parcel.
 */
data class Image(
    val url: String? = null
) : Parcelable {

    /**
     * The url is the only field: Video writes the image inline, so adding a field here shifts
     * every field Video writes after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(parcel.readString())
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }
}
