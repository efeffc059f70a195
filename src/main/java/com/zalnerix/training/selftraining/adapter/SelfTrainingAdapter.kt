/*
 * Lists workout templates under a fixed header. Position 0 shows the self-training title and the
 * back button, and each later position shows items[position - 1], a template paired with a picture
 * URL. The set of open template ids lives in the adapter and outlives view recycling, so every
 * bind rebuilds a row's description visibility from it. Actions go out through
 * SelfTrainingAdapterInterface: going back, opening a template's sessions, and runDelayed when a
 * description opens.
 */
package com.zalnerix.training.selftraining.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.selftraining.Template

/**
 * A header with the back button, then one row per template with its objective's picture. The info
 * button opens a row's description and scrolls to it; a tap on the row opens its sessions.
 */
class SelfTrainingAdapter(
    private val items: ArrayList<Pair<Template, String>>,
    private val listener: SelfTrainingAdapterInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Ids of the templates whose description is open. */
    private val opened = mutableSetOf<Int>()

    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else TEMPLATE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == HEADER) R.layout.item_self_training_session_header else R.layout.item_self_training_template
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == 0) {
            view.findViewById<TextView>(R.id.tv_header_title).setText(R.string.txt_self_training)
            view.findViewById<View>(R.id.iv_header_back).setOnClickListener { listener.navigateBack() }
            return
        }
        // The header takes position 0, so items is read one index lower.
        val (template, photo) = items[position - 1]
        Glide.with(view).load(photo).into(view.findViewById<ImageView>(R.id.iv_template))
        view.findViewById<TextView>(R.id.tv_template_title).text = template.objective
        val description = view.findViewById<TextView>(R.id.tv_template_description)
        description.text = template.description
        // A recycled holder may still carry another row's visibility, so visibility is set from
        // opened on every bind, not only on a click.
        description.visibility = if (template.id in opened) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.iv_template_info).setOnClickListener {
            // remove returns true only when the id was present, so one tap toggles the row: an
            // open row closes and a closed row opens. Templates that share an id also share one
            // open state.
            if (opened.remove(template.id)) {
                description.visibility = View.GONE
            } else {
                opened.add(template.id)
                description.visibility = View.VISIBLE
                // adapterPosition is read when the tap happens, so it gives the row's current
                // place rather than the position it was bound at.
                listener.runDelayed(holder.adapterPosition, template.description)
            }
        }
        // The tap on the whole row is separate from the info button, so opening a description does
        // not navigate.
        view.setOnClickListener { listener.navigateToSessions(template) }
    }

    companion object {
        private const val HEADER = 0
        private const val TEMPLATE = 1
    }
}
