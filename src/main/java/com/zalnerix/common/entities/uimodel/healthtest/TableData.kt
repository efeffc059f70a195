/*
 * Moves a table of header strings and a list of TableValues through a Parcel. writeToParcel writes
 * the headers, then the list size, then each TableValues inline; createFromParcel reads in the
 * same order.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import android.os.Parcel
import android.os.Parcelable

data class TableData(
    var headers:ArrayList<String>,
    var columns:ArrayList<TableValues>
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeStringList(headers)
            // Each TableValues carries no marker of its own, so this count is the only way the
            // reader knows how many follow.
            writeInt(columns.size)
            columns.forEach {
                it.writeToParcel(this,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TableData> {
        override fun createFromParcel(parcel: Parcel): TableData {
            return TableData(
                headers = parcel.createStringArrayList()!!,
                columns = parcel.readInt().let { listSize ->
                    ArrayList<TableValues>(listSize).also { list->
                        repeat(listSize) {
                            // Reads each entry directly from the shared parcel, so the order of
                            // entries is kept.
                            list.add(TableValues.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<TableData?> {
            return arrayOfNulls(size)
        }
    }
}
