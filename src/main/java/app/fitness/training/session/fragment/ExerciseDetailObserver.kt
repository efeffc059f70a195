/*
 * Ties the add-or-replace button to ExerciseDetailViewModel.loading and leaves the screen once a
 * request has saved.
 */
package app.fitness.training.session.fragment

import android.widget.Button
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment

/** The button waits while the request runs; once saved, the workout returns. */
class ExerciseDetailObserver(private val fragment: AddOrReplaceExerciseDetailFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        // Disabling the button while loading keeps a second request from starting during the
        // first.
        fragment.requireView().findViewById<Button>(R.id.btn_add_or_replace).isEnabled = !loading
        // saved is checked only on false, so the initial false emission, before any request, keeps
        // the screen open.
        if (!loading && fragment.exerciseViewModel.saved) {
            fragment.findNavController().popBackStack(R.id.workoutFragment, false)
        }
    }
}
