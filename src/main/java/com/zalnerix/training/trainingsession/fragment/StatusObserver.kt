package com.zalnerix.training.trainingsession.fragment

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.api.training.Exercise

/** Shows an exercise marked done and closes the loading dialog. */
class StatusObserver(private val fragment: WorkoutFragment) : Observer<Exercise> {
    override fun onChanged(exercise: Exercise) {
        // Runs whether or not the server accepted the mark. On failure the exercise comes back as
        // it was passed in.
        fragment.loadingUtil.hideDialog()
        fragment.workoutAdapter.updateExercise(exercise)
    }
}
