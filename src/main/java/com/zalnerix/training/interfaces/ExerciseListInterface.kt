package com.zalnerix.training.interfaces

import com.zalnerix.common.entities.api.training.Exercise

/** What the rows of a self-training session ask its screen to do. */
interface ExerciseListInterface {
    fun navigateBack()
    /**
     * Receives the exercise of the tapped row, not its position.
     */
    fun openExerciseDetails(exercise: Exercise)
    fun showUnassignedSerieDialog()
}
