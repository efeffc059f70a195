/*
 * Maps each FitQuestState to the visibility of the fit-quest progress bar.
 */
package app.fitness.health.ui.fragments.fitquest

import android.view.View
import androidx.lifecycle.Observer
import app.fitness.health.state.FitQuestState
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment

/** Shows the progress bar while the results load. */
class FitQuestStateObserver(private val fragment: FitQuestFragment) : Observer<FitQuestState> {
    override fun onChanged(state: FitQuestState) {
        // Only Loading shows the bar. Every other state sets GONE, so the bar also frees its
        // space. A missing view or bar skips the update.
        fragment.view?.findViewById<View>(R.id.progress_fit_quest)?.visibility =
            if (state == FitQuestState.Loading) View.VISIBLE else View.GONE
    }
}
