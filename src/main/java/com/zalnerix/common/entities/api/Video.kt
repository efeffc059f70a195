/*
 * A video entry that can pass between Android components as a Parcelable, written and read in one
 * fixed field order.
 */
package com.zalnerix.common.entities.api

import android.os.Parcel
import android.os.Parcelable

data class Video(
        val description: String?=null,
        val idVideoUrl: String?=null,
        val image: Image,
        val isFree: Boolean=true,
        val title: String?=null,
        val type: Int,
        val url: String?=null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(idVideoUrl)
        // The nested Image writes itself inline, so createFromParcel must read it at this same
        // position through Image.CREATOR.
        image.writeToParcel(out, flags)
        // Stores the Boolean as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (isFree) 1 else 0)
        out.writeString(title)
        out.writeInt(type)
        out.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                // Arguments follow the write order in writeToParcel; reordering either side
                // misreads every later field.
                return Video(
                        parcel.readString(),
                        parcel.readString(),
                        Image.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }
}
