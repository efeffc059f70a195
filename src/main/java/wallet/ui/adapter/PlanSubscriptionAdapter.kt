/*
 * Shows a list of plan subscriptions, one item_plan_subscription row per entry, with a title and
 * an optional subtitle.
 */
package wallet.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.wallet.PlanSubscription

class PlanSubscriptionAdapter(val subscriptions: ArrayList<PlanSubscription>) :
    RecyclerView.Adapter<PlanSubscriptionViewHolder>() {
    override fun getItemCount(): Int {
        // The adapter reads the list passed in at construction, so changes to it appear only after
        // a notify call.
        return subscriptions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanSubscriptionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row is inflated with parent but not attached, so that RecyclerView can attach it
        // itself.
        return PlanSubscriptionViewHolder(
            inflater.inflate(
                R.layout.item_plan_subscription,
                parent,
                false
            )
        )
    }

    // A row without a subtitle clears it, so a recycled view keeps no subtitle of an earlier row.
    override fun onBindViewHolder(holder: PlanSubscriptionViewHolder, position: Int) {
        val subscription = subscriptions[position]
        // Views are looked up on every bind, because the holder keeps no references to them.
        holder.itemView.findViewById<TextView>(R.id.tv_plan_active_title).text = subscription.title
        if (subscription.subtitle != null) {
            holder.itemView.findViewById<TextView>(R.id.tv_plan_active_subtitle).text = subscription.subtitle
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_plan_active_subtitle).text = null
        }
    }
}
