package app.fitness.training.session.fragment

import android.view.View
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceExerciseDetailFragment

/** Sends the exercise to be added or to replace the one chosen in the workout. */
class ExerciseAddClickListener(private val fragment: AddOrReplaceExerciseDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val args = fragment.args
        // The view model replaces only for mode 1 with an exercise to replace.
        fragment.exerciseViewModel.addOrReplace(args.mode, args.exercise, args.exerciseInfo)
    }
}
