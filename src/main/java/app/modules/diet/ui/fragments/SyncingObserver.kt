package app.modules.diet.ui.fragments

import android.view.View
import androidx.lifecycle.Observer
import com.zalnerix.diet.ui.fragments.DietFragment

/** Shows the progress bar of the row being saved while the save runs. */
class SyncingObserver(private val fragment: DietFragment) : Observer<Boolean> {
    override fun onChanged(syncing: Boolean) {
        // Nothing happens while the fragment holds no progress bar.
        fragment.progressBar?.visibility = if (syncing) View.VISIBLE else View.GONE
    }
}
