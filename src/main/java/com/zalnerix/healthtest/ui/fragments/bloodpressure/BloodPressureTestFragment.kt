/*
 * Shows the blood pressure health test screen and follows the same flow as the other test
 * fragments. onCreate logs a view event, and onViewCreated stores the navigation controller, sets
 * up a vertical list, then subscribes to the view model's state before asking it to load data. The
 * only state acted on is Close, which ends the host activity. goToSettings depends on the
 * controller stored in onViewCreated.
 */
package com.zalnerix.healthtest.ui.fragments.bloodpressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import feature.health.test.listener.HealthTestListener
import feature.health.test.ui.fragments.bloodpressure.BloodPressureTestFragmentArgs
import feature.health.test.viewmodel.BloodPressureState
import feature.health.test.viewmodel.BloodPressureTestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BloodPressureTestFragment : Fragment(), HealthTestListener {

    private lateinit var navController: NavController
    private val viewModel: BloodPressureTestViewModel by viewModel()
    private val args by navArgs<BloodPressureTestFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseAnalytics.getInstance(requireContext()).logEvent("View Health_TensionArterial", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_blood_pressure_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // A fixed size lets the list skip remeasuring itself when the adapter's contents change.
        requireView().findViewById<RecyclerView>(R.id.recycler_blood_pressure_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_blood_pressure_test).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        // The context is handed to the view model for loading, and the observer above is already
        // registered by the time loading starts.
        viewModel.loadData(requireContext())
    }

    private val stateObserver = Observer<BloodPressureState> {
        when (it) {
            is BloodPressureState.Close -> closeScreen()
        }
    }

    override fun onDestroyView() {
        // The observer is removed before super tears the view down, so no later state change calls
        // closeScreen.
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun goToSettings() {
        /*To navigate the user back from our session pages to the setting page*/
        when (navController.currentDestination?.id) {
            R.id.blood_pressure_fragment -> {
                navController.navigate(R.id.nav_to_settings)
            }
            else -> {
            }
        }
    }

    override fun closeScreen() {
        activity?.finish()
    }
}
