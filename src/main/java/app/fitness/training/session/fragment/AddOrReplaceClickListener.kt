package app.fitness.training.session.fragment

import android.view.View
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceActivityDetailFragment

/** Sends the class, with the serie as edited, to be added or to replace the exercise. */
class AddOrReplaceClickListener(private val fragment: AddOrReplaceActivityDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val args = fragment.args
        // The view model replaces only for mode 1 with an exercise in exerciseInfo. Anything else
        // adds.
        fragment.detailViewModel.addOrReplace(args.mode, args.exerciseInfo, args.activity)
    }
}
