/*
 * Opens the class's URL with an ACTION_VIEW intent from the details fragment. It sets loading
 * around the start so that PlayingObserver disables the button meanwhile.
 */
package app.fitness.dalvotix.ui.args

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment

/** Plays the class's video in the device's viewer; loading is true while it is being started. */
class PlayClickListener(private val fragment: DalvoTixDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.playerViewModel.loading.value = true
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.args.virtualClass.url.orEmpty())))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), R.string.txt_no_video_player, Toast.LENGTH_SHORT).show()
        }
        // Reset after either outcome, so the play button is enabled again.
        fragment.playerViewModel.loading.value = false
    }
}
