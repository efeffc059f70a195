/*
 * Each new exercise list replaces the fragment's WorkoutAdapter with a fresh one and attaches it
 * to the recycler view, which is made visible. It then hides the loading frame, stops the swipe
 * refresh and closes the loading dialog, so every way of loading the screen ends here.
 */
package com.zalnerix.training.trainingsession.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.trainingsession.adapter.WorkoutAdapter

/** Shows the loaded workout and ends every kind of loading the screen started. */
class ExercisesObserver(private val fragment: WorkoutFragment) : Observer<ArrayList<Exercise>> {
    override fun onChanged(exercises: ArrayList<Exercise>) {
        // requireView throws if the fragment has no view when the value arrives.
        val view = fragment.requireView()
        // A new adapter starts with progress 0. ProgressObserver reads fragment.workoutAdapter
        // when it runs, so the progress value that follows the list lands on this adapter.
        fragment.workoutAdapter = WorkoutAdapter(fragment.workoutArgs.workoutName, exercises, fragment.exerciseCallbacks)
        view.findViewById<RecyclerView>(R.id.recycler_workout).apply {
            adapter = fragment.workoutAdapter
            visibility = View.VISIBLE
        }
        view.findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_exercise).isRefreshing = false
        fragment.loadingUtil.hideDialog()
    }
}
