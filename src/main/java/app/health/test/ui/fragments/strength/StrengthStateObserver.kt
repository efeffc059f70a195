/*
 * Renders a strength state. Each Loaded state rebuilds the list with a new StrengthAdapter and
 * passes the fragment as its listener, so a tapped exercise type is reported to the fragment. An
 * error shows a toast and keeps the current list.
 */
package app.health.test.ui.fragments.strength

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.health.test.adapters.StrengthAdapter
import app.health.test.viewmodels.StrengthState
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.healthtest.ui.fragments.strength.StrengthTestFragment

/** Lists the exercise types, the selected one open; the fragment hears the type picked. */
class StrengthStateObserver(private val fragment: StrengthTestFragment) : Observer<StrengthState> {
    override fun onChanged(state: StrengthState) {
        when (state) {
            is StrengthState.Loaded -> fragment.requireView().findViewById<RecyclerView>(R.id.recycler_strength_info).adapter =
                StrengthAdapter(state.data, state.selected, fragment)
            StrengthState.Error ->
                Toast.makeText(fragment.requireContext(), R.string.txt_health_test_load_error, Toast.LENGTH_SHORT).show()
        }
    }
}
