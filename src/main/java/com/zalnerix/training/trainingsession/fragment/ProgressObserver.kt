package com.zalnerix.training.trainingsession.fragment

import androidx.lifecycle.Observer

/** Shows how much of the workout is done in the list's header. */
class ProgressObserver(private val fragment: WorkoutFragment) : Observer<Int> {
    override fun onChanged(progress: Int) {
        // showExercises posts the list before the progress, so the adapter already exists when
        // this runs.
        fragment.workoutAdapter.setProgress(progress)
    }
}
