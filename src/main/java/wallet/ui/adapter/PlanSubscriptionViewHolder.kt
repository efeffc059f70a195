/*
 * Wraps one subscription row view, and the adapter looks up its text views on each bind.
 */
package wallet.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlanSubscriptionViewHolder(view: View) : RecyclerView.ViewHolder(view)
