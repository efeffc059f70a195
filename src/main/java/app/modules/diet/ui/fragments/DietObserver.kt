/*
 * Runs on each Diet the view model posts. The card is bound before it is made visible, so it
 * appears only once filled.
 */
package app.modules.diet.ui.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.diet.ui.fragments.DietFragment

/** Fills the summary card and shows it. */
class DietObserver(private val fragment: DietFragment) : Observer<Diet> {
    override fun onChanged(diet: Diet) {
        val view = fragment.requireView()
        fragment.bindDietResume(diet)
        view.findViewById<View>(R.id.component_resume_diet).visibility = View.VISIBLE
    }
}
