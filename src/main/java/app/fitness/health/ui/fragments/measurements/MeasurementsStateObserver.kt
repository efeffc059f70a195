/*
 * Each Loaded state builds a new MeasurementsAdapter with the open group and passes the fragment
 * as its MeasurementsListener, so a tapped row calls back into the fragment. An Error state only
 * shows a toast.
 */
package app.fitness.health.ui.fragments.measurements

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.fitness.health.adapter.MeasurementsAdapter
import app.fitness.health.viewmodel.MeasurementsState
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.healthtest.ui.fragments.measurements.MeasurementsFragment

/** Lists the muscle groups, the selected one open; the fragment hears the group picked. */
class MeasurementsStateObserver(private val fragment: MeasurementsFragment) : Observer<MeasurementsState> {
    override fun onChanged(state: MeasurementsState) {
        // Opening another group arrives as a new Loaded state, so the whole list is rebuilt rather
        // than single rows changing.
        when (state) {
            is MeasurementsState.Loaded -> fragment.requireView().findViewById<RecyclerView>(R.id.recycler_measurements_info).adapter =
                MeasurementsAdapter(fragment.requireContext(), state.data, state.selected, fragment)
            // The list keeps whatever it showed last.
            MeasurementsState.Error ->
                Toast.makeText(fragment.requireContext(), R.string.txt_health_test_load_error, Toast.LENGTH_SHORT).show()
        }
    }
}
