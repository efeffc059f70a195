/*
 * Binds a fixed list of BookingData to induction booking rows, one row per item, showing the
 * title, an optional subtitle, the formatted date and hour, the joined info and a booked or free
 * label.
 */
package com.zalnerix.inductionassistant.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingState

/** The appointments of an induction task: who, when, where, and whether it is already booked. */
class InductionBookingDetailAdapter(private val items: ArrayList<BookingData>) :
    RecyclerView.Adapter<InductionBookingDetailAdapter.BookingViewHolder>() {

    /**
     * The holder keeps no view references, so onBindViewHolder looks every view up by id on each
     * bind.
     */
    class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookingViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_induction_booking, parent, false)
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_item_booking_title).text = item.title
        view.findViewById<TextView>(R.id.tv_item_booking_subtitle).apply {
            text = item.subtitle
            // A null subtitle hides the line, so the row collapses instead of leaving a blank
            // line.
            visibility = if (item.subtitle == null) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_item_booking_date).text =
            view.context.getString(R.string.txt_induction_date_hour, item.date, item.hour)
        // All info entries share one line separated by ", "; an empty list leaves the field blank.
        view.findViewById<TextView>(R.id.tv_item_booking_info).text = item.info.joinToString(", ") { it.info }
        // Only BOOKED shows the booked label; AVAILABLE shows the free one.
        view.findViewById<TextView>(R.id.tv_item_booking_state).setText(
            if (item.type == BookingState.BOOKED) R.string.txt_induction_booked else R.string.txt_induction_free
        )
    }
}
