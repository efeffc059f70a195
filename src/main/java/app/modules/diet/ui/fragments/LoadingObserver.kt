package app.modules.diet.ui.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.diet.ui.fragments.DietFragment

/** Shows the loading frame instead of the list while a diet loads. */
class LoadingObserver(private val fragment: DietFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        val view = fragment.requireView()
        // The loading frame and the list always take opposite visibilities, so exactly one of them
        // shows.
        view.findViewById<View>(R.id.frame_loading).visibility = if (loading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.rv_diet_list).visibility = if (loading) View.GONE else View.VISIBLE
    }
}
