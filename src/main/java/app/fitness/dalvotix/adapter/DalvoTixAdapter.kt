/*
 * Lists virtual classes as two kinds of row, category headers and videos, drawn from one computed
 * list. rows is rebuilt from categories on every access, or taken from items while isFiltering is
 * set, so the count, the view type and the bind all read the same source. Callers fill items and
 * set isFiltering before notifying the adapter.
 */
package app.fitness.dalvotix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video

/**
 * Each category's name followed by its videos; while [isFiltering], only the search results in
 * [items].
 */
class DalvoTixAdapter(
    private val categories: ArrayList<Category>,
    private val listener: DalvoTixAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isFiltering = false
    val items = ArrayList<Video>()

    /** The rows shown: a String is a category name, a Video one class. */
    private val rows: List<Any>
        get() = if (isFiltering) items else categories.flatMap { listOf(it.name.orEmpty()) + it.videos }

    /**
     * rows is recomputed on each call by flattening every category, so the count follows the
     * current mode; for example, two categories with three videos each give eight rows.
     */
    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is Video) VIDEO else CATEGORY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == VIDEO) R.layout.item_virtual_class_video else R.layout.item_virtual_class_category
        // The rows hold only views that onBindViewHolder fills in, so an anonymous holder is
        // enough.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (row is Video) {
            holder.itemView.findViewById<TextView>(R.id.tv_video_title).text = row.title
            holder.itemView.setOnClickListener { listener.onVideoClick(row) }
            holder.itemView.findViewById<View>(R.id.iv_video_info).setOnClickListener { listener.onVideoInfo(row) }
        } else {
            // Any row that is not a Video is a category name, a String built by rows.
            holder.itemView.findViewById<TextView>(R.id.tv_category_name).text = row as String
        }
    }

    companion object {
        const val CATEGORY = 0
        const val VIDEO = 1
    }
}
