/*
 * Inflates the poll layout and wires the slider and the three buttons to listener classes. The
 * listeners receive the poll data and this fragment, so they can reach selectedIcon. Views are
 * looked up through a cache that lives only while the view exists.
 */
package app.poll.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.polls.ResultPollData

/** Poll answered with a slider: its value is the icon of the answer sent. */
class PollDialogFragment(private val data: ResultPollData) : DialogFragment() {

    /** Slider value chosen, read by the send listener. */
    @JvmField
    var selectedIcon: Int = 0

    private val viewCache = HashMap<Int, View>()

    /**
     * Each found view is cached. A lookup made before the view exists returns null, and nothing is
     * cached for it.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_poll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedViewById(R.id.slider_poll) as Slider).addOnChangeListener(SliderChangeListener(this))
        findCachedViewById(R.id.btn_send_poll)?.setOnClickListener(SendPollClickListener(data, this))
        findCachedViewById(R.id.btn_skip_poll)?.setOnClickListener(SkipPollClickListener(data, this))
        findCachedViewById(R.id.btn_close_poll)?.setOnClickListener(ClosePollClickListener(data, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that views from a destroyed layout are not returned once the view is
        // recreated.
        viewCache.clear()
    }
}
