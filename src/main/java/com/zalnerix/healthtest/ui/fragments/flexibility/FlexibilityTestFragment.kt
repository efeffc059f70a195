/*
 * Shows the flexibility test list. It prepares a RecyclerView with a vertical linear layout,
 * observes the view model's statusData through FlexibilityStatusObserver, and starts
 * loadFlexibilityTests in the view model's coroutine scope. As a BackPressListener, it also reacts
 * to back and settings presses, using the NavController cached when the view is created.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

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
import app.fitness.health.listener.BackPressListener
import app.fitness.health.ui.fragments.flexibility.FlexibilityTestFragmentArgs
import app.fitness.health.ui.fragments.flexibility.FlexibilityStatusObserver
import app.fitness.health.viewmodel.FlexibilityStatus
import app.fitness.health.viewmodel.FlexibilityViewModel
import app.fitness.health.viewmodel.loadFlexibilityTests
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FlexibilityTestFragment : Fragment(), BackPressListener {

    companion object {
        private const val DEFAULT_INT = 0
    }

    private val viewModel: FlexibilityViewModel by viewModel()
    private lateinit var navController: NavController
    private val statusObserver: Observer<FlexibilityStatus> = FlexibilityStatusObserver(this)
    private val args: FlexibilityTestFragmentArgs by navArgs()

    /**
     * Back closes the whole hosting activity instead of popping the navigation back stack.
     */
    override fun onBackPressed() {
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged in onCreate, so it fires once per fragment instance, not on every
        // view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Flexibilidad", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flexibility_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The controller is cached here, so onSettingsPressed must not run before onViewCreated,
        // or the lateinit access throws.
        navController = view.findNavController()
        // Fixed size tells the RecyclerView that adapter content changes do not alter its own
        // size, so it can skip re-measuring.
        requireView().findViewById<RecyclerView>(R.id.recycler_flexibility_test).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_flexibility_test).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.apply {
            statusData.observe(viewLifecycleOwner, statusObserver)
            // The context is taken while the fragment is attached, so the coroutine never calls
            // requireContext later, which would throw if the fragment had been detached by then.
            val context = requireContext()
            viewModelScope.launch {
                loadFlexibilityTests(context)
            }
        }
    }

    // Opens settings only while this screen is the current destination
    override fun onSettingsPressed() {
        val currentDestination = navController.currentDestination
        // A null current destination, as before a graph is set, compares unequal, so no navigation
        // happens.
        if (currentDestination?.id == R.id.flexibility_fragment) navController.navigate(R.id.nav_to_settings)
    }

    override fun onDestroyView() {
        // Observation is bound to viewLifecycleOwner, which also drops the observer when the view
        // is destroyed; this call removes it explicitly before super runs.
        viewModel.statusData.removeObserver(statusObserver)
        super.onDestroyView()
    }

}
