/*
 * Sends a tap to the activity's back handling, leaving the exercise detail screen as a system back
 * press would.
 */
package app.fitness.training.session.fragment

import android.view.View
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment

class ExerciseBackClickListener(private val fragment: AddOrReplaceExerciseDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}
