/*
 * Pops the details screen off the navigation back stack, returning to the screen below it.
 */
package app.fitness.dalvotix.ui.args

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment

/** Back from the details to the list. */
class BackClickListener(private val fragment: DalvoTixDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().popBackStack()
    }
}
