/*
 * Follows the detail view model's loading flag, switching the screen between its loading frame and
 * its button bar, or leaving for the workout after a save.
 */
package app.fitness.training.session.fragment

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment

/** Loading hides the button bar; when done it shows again, or, once saved, the workout returns. */
class ActivityDetailObserver(private val fragment: AddOrReplaceActivityDetailFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        val view = fragment.requireView()
        if (loading) {
            view.findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
            view.findViewById<FrameLayout>(R.id.layout_button_add_or_replace).visibility = View.GONE
        } else if (fragment.detailViewModel.saved) {
            // Passing false keeps workoutFragment itself on the back stack and removes everything
            // above it.
            fragment.findNavController().popBackStack(R.id.workoutFragment, false)
        } else {
            fragment.showButtonLayout()
        }
    }
}
