/*
 * Reacts to the loaded catalogue by hiding the fragment's loading dialog and building a new
 * adapter, which it both stores on the fragment and sets on the list.
 */
package app.fitness.dalvotix.ui.args

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.fitness.dalvotix.adapter.DalvoTixAdapter
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment

/** The catalogue has arrived: the loading dialog goes and the list shows the categories. */
class CategoriesObserver(private val fragment: DalvoTixFragment) : Observer<ArrayList<Category>> {
    override fun onChanged(categories: ArrayList<Category>) {
        fragment.loadingDialog?.hideDialog()
        // Kept on the fragment so that VideosObserver can switch this same adapter over to search
        // results.
        fragment.adapter = DalvoTixAdapter(categories, fragment.videoClickListener)
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_groups_virtual_classes).adapter = fragment.adapter
    }
}
