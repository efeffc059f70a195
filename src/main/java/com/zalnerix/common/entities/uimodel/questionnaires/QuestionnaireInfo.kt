/*
 * Carries one questionnaire's id, optional name and answered flag through an Android Parcel,
 * reading the fields back in the order they were written.
 */
package com.zalnerix.common.entities.uimodel.questionnaires

import android.os.Parcel
import android.os.Parcelable

data class QuestionnaireInfo(var id: String,
                             var name: String? = null,
                             var answered: Boolean = false) :
	Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		// The flag is stored as an int, 1 or 0, and any nonzero int reads back as true.
		dest.writeInt(if (answered) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<QuestionnaireInfo> = object : Parcelable.Creator<QuestionnaireInfo> {
			override fun createFromParcel(source: Parcel): QuestionnaireInfo {
				// Fields are read in write order: id, name, flag; a null id throws here.
				return QuestionnaireInfo(source.readString() !!, source.readString(), source.readInt() != 0)
			}

			override fun newArray(size: Int): Array<QuestionnaireInfo?> {
				return arrayOfNulls(size)
			}
		}
	}
}
