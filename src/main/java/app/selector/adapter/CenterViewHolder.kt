/*
 * Plain holder for center rows; the adapter looks up the views when binding.
 */
package app.selector.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
