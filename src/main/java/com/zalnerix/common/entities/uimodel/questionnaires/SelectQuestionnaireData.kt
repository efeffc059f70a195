/*
 * Parcels a list of questionnaires as a count followed by each entry's own fields, then rebuilds
 * the list by reading that many entries back.
 */
package com.zalnerix.common.entities.uimodel.questionnaires

import android.os.Parcel
import android.os.Parcelable

data class SelectQuestionnaireData(var listQuestionnaires: ArrayList<QuestionnaireInfo>) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The count comes first so createFromParcel knows how many entries to read; an empty list
		// writes just 0.
		dest.writeInt(listQuestionnaires.size)

		for (index in listQuestionnaires.indices) {
			listQuestionnaires[index].writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SelectQuestionnaireData> =
			object : Parcelable.Creator<SelectQuestionnaireData> {

				override fun createFromParcel(source: Parcel): SelectQuestionnaireData {

					val numberElements = source.readInt()
					val list = ArrayList<QuestionnaireInfo>(numberElements)

					for (index in 0 until numberElements) {
						// Each call consumes exactly the fields one entry wrote, which leaves the
						// parcel positioned at the next entry.
						list.add(QuestionnaireInfo.CREATOR.createFromParcel(source))
					}

					return SelectQuestionnaireData(list)
				}

				override fun newArray(size: Int): Array<SelectQuestionnaireData?> {
					return arrayOfNulls(size)
				}
			}
	}

}
