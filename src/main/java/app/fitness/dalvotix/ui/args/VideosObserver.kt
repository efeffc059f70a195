/*
 * Shows search results in the fragment's list by switching its adapter to filtering mode, and
 * shows or hides the no-content text.
 */
package app.fitness.dalvotix.ui.args

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.Video
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment

/** Search results: the list shows only them, and the no-content text when there are none. */
class VideosObserver(private val fragment: DalvoTixFragment) : Observer<ArrayList<Video>> {
    override fun onChanged(videos: ArrayList<Video>) {
        // Nothing is filtered until CategoriesObserver has created the adapter, though the
        // no-content text still updates.
        fragment.adapter?.let {
            it.isFiltering = true
            it.items.clear()
            // items is replaced rather than added to, so each search shows only its own results.
            it.items.addAll(videos)
            it.notifyDataSetChanged()
        }
        fragment.requireView().findViewById<TextView>(R.id.tv_info_not_content).visibility =
            if (videos.isEmpty()) View.VISIBLE else View.GONE
    }
}
