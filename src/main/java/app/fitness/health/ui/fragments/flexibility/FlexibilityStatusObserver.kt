/*
 * Reacts to each FlexibilityStatus. A loaded table replaces the recycler's adapter, while an error
 * only shows a short toast and leaves the list as it was.
 */
package app.fitness.health.ui.fragments.flexibility

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.fitness.health.viewmodel.FlexibilityStatus
import app.health.test.adapters.TestResultAdapter
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.healthtest.ui.fragments.flexibility.FlexibilityTestFragment

/** Lists the results, each a date and its reach. */
class FlexibilityStatusObserver(private val fragment: FlexibilityTestFragment) : Observer<FlexibilityStatus> {
    override fun onChanged(status: FlexibilityStatus) {
        // requireView throws if the fragment has no view. The table's header is appended to every
        // value as its unit; for example, a value of 35 with header "cm" shows "35 cm".
        when (status) {
            is FlexibilityStatus.Loaded -> fragment.requireView().findViewById<RecyclerView>(R.id.recycler_flexibility_test).adapter =
                TestResultAdapter(status.data.values.map { TestResultAdapter.Row(it.first, "${it.second} ${status.data.header}") })
            // The current adapter stays in place, so the last loaded results remain visible under
            // the toast.
            FlexibilityStatus.Error ->
                Toast.makeText(fragment.requireContext(), R.string.txt_health_test_load_error, Toast.LENGTH_SHORT).show()
        }
    }
}
