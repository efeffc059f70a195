/*
 * Shows centers as checkbox rows and keeps a single selection, tracked by center id. A tap stores
 * the row's position and id, reports the center to the listener and rebinds every row, so only the
 * row whose id matches is checked. updateCenters replaces the items in place. It keeps the
 * selection if its id is still listed, otherwise clears it and reports null.
 */
package app.ui.centers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.CentersData

class CenterAdapter(
    val items: ArrayList<CentersData>,
    val listener: CenterListener,
    private var selectedId: Int = -1,
    private var selectedPosition: Int = -1
) : RecyclerView.Adapter<CenterViewHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CenterViewHolder, position: Int) {
        val item = items[position]
        // Checked state comes from the id, so the selection follows the center even when its index
        // changes.
        bind(holder, position, item, selectedId)
        holder.itemView.setOnClickListener {
            selectedPosition = position
            selectedId = items[position].id
            listener.onCenterSelected(items[position])
            // Rebinds all rows so the previously checked row is unchecked.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CenterViewHolder {
        return CenterViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_check_selector, parent, false)
        )
    }

    private fun bind(holder: CenterViewHolder, position: Int, item: CentersData, selectedId: Int) {
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.cb_selector)
        // Clears any change listener before isChecked is set, so setting state during binding
        // fires no callback.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = item.name
        checkBox.isChecked = item.id == selectedId
        holder.itemView.findViewById<TextView>(R.id.tv_direction_selector).text = item.address
    }

    fun updateCenters(listCenter: ArrayList<CentersData>) {
        items.clear()
        items.addAll(listCenter)

        // Si no hay listado de centros o el centro seleccionado no está en el listado recibido, se elimina la seleccion
        if (listCenter.isEmpty() || listCenter.none { it.id == selectedId}) {
            selectedPosition = -1
            selectedId = -1
            listener.onCenterSelected(null)
        } else {
            val selectedCenter = listCenter.filter { it.id == selectedId }
            if (selectedCenter.isNotEmpty()) {
                // Recomputes the position of the kept selection; if id 7 moves from index 0 to
                // index 2, this gives 2.
                selectedPosition = listCenter.indexOf(selectedCenter[0])
            }
        }
        notifyDataSetChanged()
    }
}
