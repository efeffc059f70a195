/*
 * Checks the two selector adapters by creating and binding rows directly, with no RecyclerView.
 * AccountSelectorAdapter puts a header row before the accounts and tracks the selected adapter
 * position. CenterSelectorAdapter tracks the selected centre by its id and is unaffected by later
 * changes to the list it was given.
 */
package app.selector.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.login.DuplicateAccount
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectorAdaptersTest {
    /**
     * Only a parent for the created rows to be inflated against.
     */
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun tearDown() = stopKoin()

    /**
     * Creates a holder for the position's view type and binds it, as a RecyclerView would; each
     * call makes a fresh row, so it shows the adapter's state at that moment.
     */
    private fun <H : RecyclerView.ViewHolder> RecyclerView.Adapter<H>.row(position: Int): H =
        onCreateViewHolder(parent, getItemViewType(position)).also { onBindViewHolder(it, position) }

    private fun account(id: Int, name: String) =
        DuplicateAccount(id, name, null, "token$id", 10 + id, "Center $id", "en")

    @Test
    fun accountSelectorHasAHeaderRowAndMarksTheSelectedRow() {
        val picked = mutableListOf<DuplicateAccount>()
        val accounts = listOf(account(1, "Ann"), account(2, "Bob"))
        val adapter = AccountSelectorAdapter(accounts, object : AccountSelectorListener {
            override fun onAccountSelected(account: DuplicateAccount) { picked.add(account) }
        })
        // Two accounts plus one header make 3 items, so account i sits at position i + 1.
        assertEquals(3, adapter.itemCount)
        assertTrue(adapter.row(0) is HeaderViewHolder)

        val bob = adapter.row(2) as AccountViewHolder
        assertEquals("Bob", bob.nameText.text.toString())
        assertFalse(bob.radioButton.isChecked)
        bob.clickableItem.performClick()
        // The click reports the account itself, and selectedPosition becomes its adapter position
        // 2, not its list index 1.
        assertEquals(listOf(accounts[1]), picked)
        assertEquals(2, adapter.selectedPosition)
        // Rebinding shows the radio check on Bob and off Ann.
        assertTrue((adapter.row(2) as AccountViewHolder).radioButton.isChecked)
        assertFalse((adapter.row(1) as AccountViewHolder).radioButton.isChecked)
    }

    @Test
    fun centerSelectorKeepsItsSelectionById() {
        val picked = mutableListOf<CentersToRegisterItem>()
        val centers = arrayListOf(CentersToRegisterItem(7, "North"), CentersToRegisterItem(9, "South"))
        val adapter = CenterSelectorAdapter(centers, object : CenterSelectorListener {
            override fun onCenterSelected(center: CentersToRegisterItem) { picked.add(center) }
        }, selectedCenterId = 9)
        // Removing from the original list afterwards leaves the adapter with two rows.
        centers.removeAt(0)
        assertEquals(2, adapter.itemCount)

        fun checked(position: Int) = adapter.row(position).itemView.findViewById<CheckBox>(R.id.cb_selector).isChecked
        assertFalse(checked(0))
        assertTrue(checked(1))
        val north = adapter.row(0).itemView
        // North is built from an id and a name only, and its direction line is GONE.
        assertEquals(TextView.GONE, north.findViewById<TextView>(R.id.tv_direction_selector).visibility)
        // Clicking the row sets the selected id to 7 and passes North to the listener, and
        // rebinding moves the check to North.
        north.performClick()
        assertEquals(7, adapter.selectedCenterId)
        assertEquals(listOf(CentersToRegisterItem(7, "North")), picked)
        assertTrue(checked(0))
        assertFalse(checked(1))
    }
}
