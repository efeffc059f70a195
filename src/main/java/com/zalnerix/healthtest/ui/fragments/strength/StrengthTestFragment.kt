/*
 * Shows the strength test screen: it logs a view event, inflates its layout, sets up a vertical
 * list, and passes view model state to a StrengthStateObserver built with this fragment while the
 * view model loads the test. As a StrengthTypeListener, it turns a chosen type name into a second
 * load that uses the items the view model already holds under that name. The navigation controller
 * exists only after onViewCreated, and closing finishes the hosting activity.
 */
package com.zalnerix.healthtest.ui.fragments.strength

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
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import app.health.test.adapters.StrengthAdapter
import app.health.test.callbacks.StrengthTypeListener
import app.health.test.ui.fragments.strength.StrengthTestFragmentArgs
import app.health.test.ui.fragments.strength.StrengthStateObserver
import app.health.test.viewmodels.StrengthState
import app.health.test.viewmodels.StrengthViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class StrengthTestFragment : Fragment(), StrengthTypeListener {

    private val viewModel: StrengthViewModel by viewModel()
    private val args: StrengthTestFragmentArgs by navArgs()
    private val stateObserver: Observer<StrengthState> = StrengthStateObserver(this)
    private var adapter: StrengthAdapter? = null
    private lateinit var navController: NavController

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext is already valid in onCreate because the fragment is attached by then;
        // the null bundle logs the event without parameters.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Fuerza", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_strength_test, container, false)

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    // Only navigates while this screen is the current destination
    override fun onSettingsClick() {
        navController.currentDestination?.let { destination ->
            if (R.id.strength_fragment == destination.id) navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        requireView().findViewById<RecyclerView>(R.id.recycler_strength_info).layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_strength_info).setHasFixedSize(true)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)

        val context = requireContext()
        // viewModelScope keeps the load running if the view is destroyed and cancels it only when
        // the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.loadStrengthTest(context) }
    }

    override fun onTypeSelected(type: Any) {
        // Any argument that is not a String throws ClassCastException here.
        val typeName = type as String
        // Read before launching, since requireContext would throw if the fragment were detached by
        // the time the coroutine runs.
        val context = requireContext()
        val typeData: ArrayList<StrengthTestDataItem>? = viewModel.itemsByType[typeName]
        // A name with no entry in itemsByType yields null, so for example an unknown type string
        // starts no load at all.
        typeData?.let { data ->
            viewModel.viewModelScope.launch {
                viewModel.loadStrengthType(typeName, data, context)
            }
        }
    }

    override fun onClose() {
        activity?.finish()
    }
}
