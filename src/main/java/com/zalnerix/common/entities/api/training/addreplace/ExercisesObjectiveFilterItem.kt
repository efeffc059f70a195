/*
 * Holds one exercise entry, with its gender, muscle group, machine, priority, image and video
 * links, as a Parcelable so Android components can pass it along. writeToParcel writes the fields
 * in declaration order, and CREATOR reads them back in that same order. The nested image is
 * written and read in place, between the scale and tag fields. Because the two sides must stay
 * aligned field by field, any change to the properties needs the same change in both.
 */
package com.zalnerix.common.entities.api.training.addreplace

import android.os.Parcel
import android.os.Parcelable

data class ExercisesObjectiveFilterItem(
    val gender: String,
    val groupMuscle: String,
    val groupMuscleSet: String? = null,
    val id: Int,
    val idGender: Int,
    val idGroupMuscle: Int,
    val idPriority: Int,
    val idScaleBorg: Int,
    val idTypeMachine: Int,
    val idTypeObjetive: Int,
    val image: ItemImage,
    val tagDescription: Int,
    val tagTitle: Int,
    val title: String,
    val typeMachine: String,
    val urlVideo: String,
    val urlVideoCustom: String? = null,
    val description: String? = null
) : Parcelable {

    /**
     * Parcels hold no field names, so this order is the format: each value is read back by
     * position alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(groupMuscle)
        parcel.writeString(groupMuscleSet)
        parcel.writeInt(id)
        parcel.writeInt(idGender)
        parcel.writeInt(idGroupMuscle)
        parcel.writeInt(idPriority)
        parcel.writeInt(idScaleBorg)
        parcel.writeInt(idTypeMachine)
        parcel.writeInt(idTypeObjetive)
        // The image is written inline through its own writer, so createFromParcel must call
        // ItemImage.CREATOR at exactly this position.
        image.writeToParcel(parcel, flags)
        parcel.writeInt(tagDescription)
        parcel.writeInt(tagTitle)
        parcel.writeString(title)
        parcel.writeString(typeMachine)
        parcel.writeString(urlVideo)
        parcel.writeString(urlVideoCustom)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExercisesObjectiveFilterItem> {
        override fun createFromParcel(parcel: Parcel): ExercisesObjectiveFilterItem {
            // Non-null strings are read with !!, so a null title, for example, throws
            // NullPointerException. The three nullable strings pass null through.
            return ExercisesObjectiveFilterItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                ItemImage.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExercisesObjectiveFilterItem?> {
            return arrayOfNulls(size)
        }
    }
}
