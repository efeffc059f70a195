/*
 * Shows the Rockport test screen: it logs a view event, inflates its layout, sets up a vertical
 * list, and feeds the view model's state to a RockportStateObserver built with this fragment. It
 * then starts the test load in the view model's coroutine scope. The navigation controller is only
 * set in onViewCreated, so onSettingsClick needs the view to exist first.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import app.health.test.callbacks.TestCallback
import app.health.test.ui.fragments.rockport.RockportTestFragmentArgs
import app.health.test.ui.fragments.rockport.RockportStateObserver
import app.health.test.viewmodels.RockportState
import app.health.test.viewmodels.RockportViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class RockportTestFragment : Fragment(), TestCallback {

    private val viewModel: RockportViewModel by viewModel()
    private val args: RockportTestFragmentArgs by navArgs()
    /**
     * One observer instance serves every view this fragment creates, so it is removed explicitly
     * in onDestroyView.
     */
    private val stateObserver: Observer<RockportState> = RockportStateObserver(this)
    /**
     * Assigned in onViewCreated; calling onSettingsClick before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_RockPort", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_rockport_test, container, false)

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    // Only navigates while this screen is the current destination
    override fun onSettingsClick() {
        navController.currentDestination?.let { destination ->
            if (R.id.rockport_fragment == destination.id) navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        requireView().findViewById<RecyclerView>(R.id.recycler_rockport_test).setHasFixedSize(true)
        // Here context is the fragment's nullable property; the local val declared below shadows
        // it only from that point on.
        requireView().findViewById<RecyclerView>(R.id.recycler_rockport_test).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)

        // Captured now because requireContext throws once the fragment is detached, which could
        // happen before the coroutine runs.
        val context = requireContext()
        viewModel.viewModelScope.launch { viewModel.loadRockportTest(context) }
    }

    override fun onClose() {
        // Ends the whole hosting activity rather than popping this destination; does nothing when
        // the fragment is detached.
        activity?.finish()
    }
}
