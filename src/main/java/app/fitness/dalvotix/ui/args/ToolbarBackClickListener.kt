package app.fitness.dalvotix.ui.args

import android.view.View
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment

/** The list is the first screen of its activity, so going back closes it. */
class ToolbarBackClickListener(private val fragment: DalvoTixFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // When the fragment is detached, activity is null and the click does nothing.
        fragment.activity?.finish()
    }
}
