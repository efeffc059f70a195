/*
 * Identifies one exercise by id, header, part, week and day; Gson uses the keys "id" and
 * "idHeader" for the first two.
 */
package com.zalnerix.common.entities.api.training

import com.google.gson.annotations.SerializedName

data class DeleteExercise(
    @SerializedName("id")
    val idExerciseDetail: Long,
    @SerializedName("idHeader")
    val idWorkoutHeader: Int,
    val idPartWorkout: Int,
    val numberWeek: Int,
    val numberDay: Int,
)
