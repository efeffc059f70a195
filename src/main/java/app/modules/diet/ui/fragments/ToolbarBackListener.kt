package app.modules.diet.ui.fragments

import android.view.View
import com.zalnerix.diet.ui.fragments.DietFragment

/** The toolbar's back: the diet is the activity's last screen, so the activity closes. */
class ToolbarBackListener(private val fragment: DietFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // activity is null once the fragment is detached; then nothing is closed.
        fragment.activity?.finish()
    }
}
