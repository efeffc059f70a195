/*
 * Shows the tracing screen: it logs a view event, inflates its layout, sets up a vertical list,
 * and passes each DownloadTestData the view model emits to a TracingStateObserver built with this
 * fragment. It then asks the view model to load the tracing data, a call that needs no context.
 * The navigation controller is captured in onViewCreated, so settings navigation works only once
 * the view exists.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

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
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import app.health.test.callbacks.TestCallback
import app.health.test.ui.fragments.tracing.TracingFragmentArgs
import app.health.test.ui.fragments.tracing.TracingStateObserver
import app.health.test.viewmodels.TracingViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TracingFragment : Fragment(), TestCallback {

    private val viewModel: TracingViewModel by viewModel()
    private val args: TracingFragmentArgs by navArgs()
    private lateinit var navController: NavController
    /**
     * Built once per fragment and reused for every view it creates, which is why onDestroyView
     * detaches it.
     */
    private val stateObserver: Observer<DownloadTestData> = TracingStateObserver(this)

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Seguimiento", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_tracing, container, false)

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    // Only navigates while this screen is the current destination
    override fun onSettingsClick() {
        navController.currentDestination?.let { destination ->
            if (R.id.tracing_fragment == destination.id) navController.navigate(R.id.nav_to_settings)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // A fixed size lets RecyclerView skip re-measuring itself when its adapter contents
        // change.
        requireView().findViewById<RecyclerView>(R.id.recycler_tracing).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_tracing).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Tied to the view's lifecycle rather than the fragment's, so a recreated view gets a
        // fresh subscription and a destroyed one gets no updates.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)

        // Runs in the view model's scope, so leaving the screen does not cancel the load; only
        // clearing the view model does.
        viewModel.viewModelScope.launch { viewModel.loadTracingData() }
    }

    override fun onClose() {
        // Finishes the activity, not just this destination; a detached fragment does nothing here.
        activity?.finish()
    }
}
