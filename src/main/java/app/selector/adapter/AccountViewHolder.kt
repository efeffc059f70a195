/*
 * Looks up each view of an account-selector row once, so binding does not search the layout again.
 */
package app.selector.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R

class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The click listener goes on this view rather than on the whole row, so only this area reacts
     * to taps.
     */
    val clickableItem: View = itemView.findViewById(R.id.item_click_account_selector)
    val nameText: TextView = itemView.findViewById(R.id.tv_name_user_account_selector)
    val centerText: TextView = itemView.findViewById(R.id.tv_name_center_account_selector)
    val photoView: ImageView = itemView.findViewById(R.id.iv_account_selector)
    val radioButton: RadioButton = itemView.findViewById(R.id.rb_account_selector)
    val separatorView: View = itemView.findViewById(R.id.separator_account_selector)
}
