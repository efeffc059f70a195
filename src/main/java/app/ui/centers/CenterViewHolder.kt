/*
 * Declares a plain row holder; CenterAdapter finds its child views itself.
 */
package app.ui.centers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
