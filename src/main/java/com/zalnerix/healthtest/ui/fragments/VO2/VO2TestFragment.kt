/*
 * Shows the VO2 health test screen. The fragment inflates a layout with a vertical list, logs a
 * view event when it is created, and passes data loading to a Koin-provided view model whose state
 * it watches. onViewCreated must run before goToSettings, because it sets the navigation
 * controller that goToSettings reads. The state observer is active from onViewCreated to
 * onDestroyView and closes the host activity when the view model emits Close.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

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
import feature.health.test.ui.fragments.vo2.VO2TestFragmentArgs
import feature.health.test.viewmodel.VO2State
import feature.health.test.viewmodel.VO2TestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VO2TestFragment : Fragment(), HealthTestListener {

    private lateinit var navController: NavController
    private val viewModel: VO2TestViewModel by viewModel()
    private val args by navArgs<VO2TestFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is logged in onCreate, so it fires once per fragment instance, not each time the
        // view is recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_TestVO2", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_v02_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // navController is lateinit, so a goToSettings call before this line would throw
        // UninitializedPropertyAccessException.
        navController = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.recycler_vO2_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_vO2_test).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle, so state
        // reaches closeScreen only while the view exists.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.loadData(requireContext())

    }

    /**
     * The observer is kept as a property so onDestroyView can remove this exact instance; any
     * state other than Close is ignored here.
     */
    private val stateObserver = Observer<VO2State> {
        when (it) {
            is VO2State.Close -> closeScreen()
        }
    }

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun goToSettings() {
        /*To navigate the user back from our session pages to the setting page*/
        when (navController.currentDestination?.id) {
            R.id.vO2_fragment -> {
                navController.navigate(R.id.nav_to_settings)
            }
            else -> {
            }
        }
    }

    override fun closeScreen() {
        // activity is null once the fragment is detached, and in that case the call does nothing.
        activity?.finish()
    }
}
