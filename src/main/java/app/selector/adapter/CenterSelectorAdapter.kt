/*
 * Lists centers as checkbox rows and checks the one whose id equals selectedCenterId. The adapter
 * keeps its own list in centers, filled from the constructor list, so adding to or removing from
 * that list later does not affect the adapter. Row clicks go to a CenterClickListener built from
 * this adapter and the row position. selectedCenterId and initialPosition both start at -1.
 */
package app.selector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

class CenterSelectorAdapter(
    originalCenters: ArrayList<CentersToRegisterItem>,
    val listener: CenterSelectorListener,
    var selectedCenterId: Int = -1,
    var initialPosition: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * centers is a mutable var, so the displayed set can change after construction.
     */
    var centers: ArrayList<CentersToRegisterItem> = arrayListOf()

    /**
     * The copy is made once, at construction.
     */
    init {
        centers.addAll(originalCenters)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return CenterViewHolder(layoutInflater.inflate(R.layout.item_check_selector, parent, false))
    }

    override fun getItemCount(): Int = centers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns CenterViewHolder, so this cast holds.
        holder as CenterViewHolder
        val center: CentersToRegisterItem = centers[position]
        val selectedCheckBox: CheckBox = holder.itemView.findViewById(R.id.cb_selector)
        with(selectedCheckBox) {
            // Detach the old listener so recycled views don't fire it while rebinding
            setOnCheckedChangeListener(null)
            text = center.name
            // Only the row whose center id equals selectedCenterId is checked; with the default
            // -1, none is unless a center has id -1.
            isChecked = center.id == selectedCenterId
        }
        // The shared item layout has a direction text that this list always hides.
        holder.itemView.findViewById<TextView>(R.id.tv_direction_selector).isGone = true
        // The listener is attached to the whole row view, not to the checkbox.
        holder.itemView.setOnClickListener(CenterClickListener(this, position))
    }
}
