/*
 * Renders a Rockport state into the fragment's result list. A loaded state replaces the list's
 * adapter. An error only shows a toast and leaves the list as it was.
 */
package app.health.test.ui.fragments.rockport

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.health.test.adapters.TestResultAdapter
import app.health.test.viewmodels.RockportState
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.healthtest.ui.fragments.rockport.RockportTestFragment

/** Lists the summary table, then each walk's heart rate by its date. */
class RockportStateObserver(private val fragment: RockportTestFragment) : Observer<RockportState> {
    override fun onChanged(state: RockportState) {
        // Summary table pairs come first, split into label and value. Dated heart-rate rows
        // formatted with txt_rockport_fc follow.
        when (state) {
            is RockportState.Loaded -> fragment.requireView().findViewById<RecyclerView>(R.id.recycler_rockport_test).adapter =
                TestResultAdapter(state.data.tableData.values.map { TestResultAdapter.Row(it.first, it.second) } +
                        state.data.values.map { TestResultAdapter.Row(it.date, fragment.getString(R.string.txt_rockport_fc, it.fc)) })
            RockportState.Error ->
                Toast.makeText(fragment.requireContext(), R.string.txt_health_test_load_error, Toast.LENGTH_SHORT).show()
        }
    }
}
