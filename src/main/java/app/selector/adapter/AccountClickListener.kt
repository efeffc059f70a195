package app.selector.adapter

import android.view.View

/**
 * Selects the tapped account row; position counts the header, so the account is position - 1.
 */
class AccountClickListener(private val adapter: AccountSelectorAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        // Position 0 is the header, so position 1 is the first account.
        adapter.listener.onAccountSelected(adapter.accounts[position - 1])
    }
}
