package app.selector.adapter

import android.view.View

/**
 * Selects the tapped center by its id and reports it.
 */
class CenterClickListener(private val adapter: CenterSelectorAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val center = adapter.centers[position]
        // The selection is stored as the center's id, not as its position.
        adapter.selectedCenterId = center.id
        adapter.notifyDataSetChanged()
        adapter.listener.onCenterSelected(center)
    }
}
