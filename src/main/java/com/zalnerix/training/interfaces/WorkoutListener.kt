package com.zalnerix.training.interfaces

import com.zalnerix.common.entities.api.training.Exercise

/** What the rows of the workout list ask WorkoutFragment to do. */
interface WorkoutListener {
    fun onDeleteExerciseClick(exercise: Exercise)
    fun onRepetitionsClick(exercise: Exercise)
    fun onExerciseDoneClick(exercise: Exercise)
    fun onExerciseClick(exercise: Exercise)
    fun onReplaceExerciseClick(exercise: Exercise)
    fun onAddExerciseClick()
    fun onBackClick()
    /**
     * Called in place of an edit action when the exercise is not editable.
     */
    fun onNotEditableClick()
}
