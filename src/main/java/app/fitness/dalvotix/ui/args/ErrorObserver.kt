package app.fitness.dalvotix.ui.args

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment

/** The fetch failed: the loading dialog goes and its message is shown. */
class ErrorObserver(private val fragment: DalvoTixFragment) : Observer<String> {
    override fun onChanged(message: String) {
        // Hiding also cancels a pending show, so the dialog never appears after the failure.
        fragment.loadingDialog?.hideDialog()
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
