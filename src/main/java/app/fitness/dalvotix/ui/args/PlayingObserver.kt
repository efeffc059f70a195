package app.fitness.dalvotix.ui.args

import android.view.View
import androidx.lifecycle.Observer
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.dalvotix.ui.fragment.DalvoTixDetailsFragment

/** The play button is off while a video is being started, so it cannot start twice. */
class PlayingObserver(private val fragment: DalvoTixDetailsFragment) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        // Without a view, before creation or after destruction, nothing changes.
        fragment.view?.findViewById<View>(R.id.btn_play_youtube)?.isEnabled = !loading
    }
}
