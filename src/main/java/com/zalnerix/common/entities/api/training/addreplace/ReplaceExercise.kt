/*
 * Pairs the slot to replace with the new exercise id. replaceAll defaults to false.
 */
package com.zalnerix.common.entities.api.training.addreplace

data class ReplaceExercise (
    val replaceAll : Boolean = false,
    val newIdExercise : Int,
    val exercisesToBeReplace : ExerciseToBeReplace
)
