package app.modules.diet.ui.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.zalnerix.diet.ui.fragments.DietFragment

/** Ends a save: hides the row's progress bar and, when the save failed, redraws the row as it was. */
class SyncObserver(private val fragment: DietFragment) : Observer<Pair<Boolean, Int>> {
    override fun onChanged(result: Pair<Boolean, Int>) {
        fragment.progressBar?.visibility = View.GONE
        // result is (saved, position); on failure the row is redrawn from the intake it still
        // holds.
        if (!result.first) fragment.dietPresenter?.refreshIntake(result.second)
    }
}
