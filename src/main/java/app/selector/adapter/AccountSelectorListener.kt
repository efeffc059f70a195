/*
 * Callback that receives the DuplicateAccount the user picked.
 */
package app.selector.adapter

import com.zalnerix.common.entities.api.login.DuplicateAccount

interface AccountSelectorListener {
    fun onAccountSelected(account: DuplicateAccount)
}
