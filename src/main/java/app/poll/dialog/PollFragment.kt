/*
 * Shows the poll layout as a dialog and wires five star images and three buttons to click-listener
 * objects that get this fragment, the buttons also the poll data. The public selectedIcon and
 * starViews are the state those listeners can read.
 */
package app.poll.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.polls.ResultPollData

/** Poll answered with stars: the star tapped (from 0) is the icon of the answer sent, less one. */
class PollFragment(private val data: ResultPollData) : DialogFragment() {

    /** Index of the star tapped, read by the send listener. */
    @JvmField
    var selectedIcon: Int = 0

    /**
     * Stars in id order 1 to 5, empty until onViewCreated.
     */
    var starViews: List<ImageView> = emptyList()
        private set

    private val viewCache = HashMap<Int, View>()

    /**
     * A miss, or a call before the view exists, returns null and caches nothing.
     */
    fun findCachedViewById(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_poll, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        starViews = listOf(
            R.id.iv_star_poll_1, R.id.iv_star_poll_2, R.id.iv_star_poll_3, R.id.iv_star_poll_4, R.id.iv_star_poll_5
        ).map { view.findViewById<ImageView>(it).apply { setOnClickListener(StarRatingClickListener(this@PollFragment)) } }
        findCachedViewById(R.id.btn_send_poll)?.setOnClickListener(SendPollFragmentClickListener(data, this))
        findCachedViewById(R.id.btn_skip_poll)?.setOnClickListener(SkipPollFragmentClickListener(data, this))
        findCachedViewById(R.id.btn_close_poll)?.setOnClickListener(ClosePollFragmentClickListener(data, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so a recreated view must look them up
        // again.
        viewCache.clear()
    }
}
