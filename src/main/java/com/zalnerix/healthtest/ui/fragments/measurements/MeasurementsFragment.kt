/*
 * Shows measurement info in a vertical RecyclerView and lets the user switch categories. When the
 * view is created, it observes the view model's statusData through MeasurementsStateObserver and
 * starts loadMeasurements. Later, onCategorySelected looks up the chosen category's items in
 * itemsByCategory and starts loadMeasurementsByCategory with them. As a MeasurementsListener, it
 * handles back and settings presses using the NavController cached at view creation.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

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
import app.fitness.health.adapter.MeasurementsAdapter
import app.fitness.health.listener.MeasurementsListener
import app.fitness.health.ui.fragments.measurements.MeasurementsFragmentArgs
import app.fitness.health.ui.fragments.measurements.MeasurementsStateObserver
import app.fitness.health.viewmodel.MeasurementsState
import app.fitness.health.viewmodel.MeasurementsViewModel
import app.fitness.health.viewmodel.loadMeasurements
import app.fitness.health.viewmodel.loadMeasurementsByCategory
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeasurementsFragment : Fragment(), MeasurementsListener {

    companion object {
        private const val DEFAULT_INT = 0
    }

    private val viewModel: MeasurementsViewModel by viewModel()
    private lateinit var navController: NavController
    private val stateObserver: Observer<MeasurementsState> = MeasurementsStateObserver(this)
    private var listAdapter: MeasurementsAdapter? = null
    private val args: MeasurementsFragmentArgs by navArgs()

    /**
     * Back closes the whole hosting activity instead of popping the navigation back stack.
     */
    override fun onBackPressed() {
        activity?.finish()
    }

    override fun onCategorySelected(categoryPosition: Any) {
        // The position arrives untyped and is cast to Int, so a value of any other type throws
        // ClassCastException here.
        val position = categoryPosition as Int
        viewModel.apply {
            // The context is read synchronously while the fragment is attached, so the coroutine
            // never calls requireContext after a possible detach.
            val context = requireContext()
            // If itemsByCategory[position] yields null, nothing is launched and the current list
            // stays as it is.
            itemsByCategory[position]?.let { itemsHashMap ->
                viewModelScope.launch {
                    loadMeasurementsByCategory(position, itemsHashMap, context)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged in onCreate, so it fires once per fragment instance, not on every
        // view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Mediciones", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_measurements, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The controller is cached here, so onSettingsPressed must not run before onViewCreated,
        // or the lateinit access throws.
        navController = view.findNavController()
        requireView().findViewById<RecyclerView>(R.id.recycler_measurements_info).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_measurements_info).setHasFixedSize(true)
        viewModel.apply {
            // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed;
            // onDestroyView also removes it explicitly.
            statusData.observe(viewLifecycleOwner, stateObserver)
            val context = requireContext()
            viewModelScope.launch { loadMeasurements(context) }
        }
    }

    // Opens settings only while this screen is the current destination
    override fun onSettingsPressed() {
        val currentDestination = navController.currentDestination
        // A null current destination compares unequal, so no navigation happens before a graph is
        // set.
        if (currentDestination?.id == R.id.measurements_fragment) navController.navigate(R.id.nav_to_settings)
    }

    override fun onDestroyView() {
        viewModel.statusData.removeObserver(stateObserver)
        super.onDestroyView()
    }
}
