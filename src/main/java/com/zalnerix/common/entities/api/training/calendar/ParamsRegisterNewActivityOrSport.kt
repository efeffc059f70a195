/*
 * Bundles ids, an observation, a completion time, duration and distance under fixed Gson JSON
 * keys; ids default to null, and the other fields default to empty, zero or now.
 */
package com.zalnerix.common.entities.api.training.calendar

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class ParamsRegisterNewActivityOrSport(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("idExercise")
    val idExercise: Int? = null,
    @SerializedName("idActivity")
    val idActivity: Int? = null,
    @SerializedName("idSport")
    val idSport: Int? = null,
    @SerializedName("observation")
    val observation: String = "",
    @SerializedName("dateCompleted")
    val dateCompleted: String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
        /**
         * Forces UTC so the hard-coded 'Z' suffix is accurate; this default is computed each time
         * an instance is created without a date.
         */
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(Calendar.getInstance().time),
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("distance")
    val distance: Int = 0
)
