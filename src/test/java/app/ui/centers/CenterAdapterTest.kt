/*
 * Checks how CenterAdapter keeps one selected center when its list is replaced. A click on a row
 * reports that center to the CenterListener. updateCenters keeps the selection when the same
 * center is still in the list, even at a new position, and reports null and unchecks the row when
 * that center is gone. Rows are built by calling the adapter's view-holder methods directly on a
 * bare FrameLayout parent, with no RecyclerView.
 */
package app.ui.centers

import android.content.Context
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.CentersData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CenterAdapterTest {
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext<Context>())
    private val selected = mutableListOf<CentersData?>()
    /**
     * Records every callback in order, so the test can tell an unchanged selection (no new entry)
     * from a cleared one (a null entry).
     */
    private val listener = object : CenterListener {
        override fun onCenterSelected(center: CentersData?) { selected.add(center) }
    }
    private val north = CentersData(1, "North", "North street")
    private val south = CentersData(2, "South", "South street")

    @After
    fun tearDown() = stopKoin()

    /**
     * Creates a holder with view type 0 and binds it at the given position, giving the row as the
     * adapter would draw it.
     */
    private fun CenterAdapter.row(position: Int) =
        onCreateViewHolder(parent, 0).also { onBindViewHolder(it, position) }

    @Test
    fun updateCentersKeepsAPresentSelectionAndDropsAVanishedOne() {
        val adapter = CenterAdapter(arrayListOf(north, south), listener)
        adapter.row(1).itemView.performClick()
        assertEquals(listOf<CentersData?>(south), selected)

        // Reversing the order moves south from position 1 to position 0; the selection must follow
        // the item, and no callback may fire.
        adapter.updateCenters(arrayListOf(south, north))
        assertEquals(1, selected.size)
        assertTrue(adapter.row(0).itemView.findViewById<CheckBox>(R.id.cb_selector).isChecked)

        // With south gone, the adapter drops its selection, tells the listener null exactly once,
        // and keeps only north as its items.
        adapter.updateCenters(arrayListOf(north))
        assertEquals(listOf(south, null), selected)
        assertEquals(listOf(north), adapter.items)
        assertFalse(adapter.row(0).itemView.findViewById<CheckBox>(R.id.cb_selector).isChecked)
    }
}
