/*
 * Shows duplicate accounts in a RecyclerView below a header row and marks the selected one with a
 * radio button. Adapter position 0 is the header, and position n maps to accounts[n - 1], so
 * positions and list indices are offset by one throughout. Each account row gets an
 * AccountClickListener built from this adapter and its position. selectedPosition is an adapter
 * position, and -1 means no row is selected.
 */
package app.selector.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.login.DuplicateAccount

/**
 * selectedPosition is a var so that a new selection can be stored and shown when rows are rebound.
 */
class AccountSelectorAdapter(
    val accounts: List<DuplicateAccount>,
    val listener: AccountSelectorListener,
    var selectedPosition: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Because getItemViewType returns the position itself, viewType 0 is the header and every
        // other value is an account row.
        return if (viewType == 0) {
            HeaderViewHolder(layoutInflater.inflate(R.layout.header_account_selector, parent, false))
        } else {
            AccountViewHolder(layoutInflater.inflate(R.layout.item_account_selector, parent, false))
        }
    }

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return accounts.size + 1
    }

    // Each position is its own view type; only 0 (the header) is treated specially
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows are left unbound; only account rows are filled in.
        if (holder is AccountViewHolder) {
            holder.clickableItem.setOnClickListener(AccountClickListener(this, position))
            // The index is shifted past the header, so position 1 reads accounts[0].
            val account: DuplicateAccount = accounts[position - 1]
            // Since 0 is the header, a selection only counts above 0; with the default -1, no
            // radio button is checked.
            val isSelected = (selectedPosition > 0) && (selectedPosition == position)
            // With two accounts itemCount is 3, so only position 2 passes 2 + 1 >= 3 and hides its
            // separator.
            val isLastItem = (position + 1) >= itemCount

            // If the photo fails to load, Glide runs the error request with a null model instead.
            Glide.with(holder.photoView).load(account.photo)
                .error(Glide.with(holder.photoView).load(null as String?))
                .into(holder.photoView)
            holder.nameText.text = account.name
            holder.centerText.text = account.centerName
            holder.radioButton.isChecked = isSelected
            holder.separatorView.isInvisible = isLastItem
        }
    }
}
