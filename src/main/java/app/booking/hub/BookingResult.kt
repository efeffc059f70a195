/*
 * Booking outcome that can cross component or process boundaries by flattening its four fields
 * into a Parcel.
 */
package app.booking.hub

import android.os.Parcel
import android.os.Parcelable

data class BookingResult(
    val code: Int,
    val msg: String?,
    val actionFee: String?,
    val actionCredits: String?
) : Parcelable {

    /**
     * Reads an int and then three strings, in the same order writeToParcel writes them; reordering
     * one side alone would shift values into the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(code)
            writeString(msg)
            writeString(actionFee)
            writeString(actionCredits)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BookingResult> {
        override fun createFromParcel(source: Parcel): BookingResult = BookingResult(source)
        override fun newArray(size: Int): Array<BookingResult?> = arrayOfNulls(size)
    }

}
