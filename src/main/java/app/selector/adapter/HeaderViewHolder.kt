/*
 * Plain holder for the header row, which never gets bound data.
 */
package app.selector.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
