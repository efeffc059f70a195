/*
 * Shows the Cooper test screen. After inflating its layout, it sets up a vertical list, subscribes
 * to the view model's state for the lifetime of the view, and starts loading data. It leaves the
 * host activity when the state becomes Close. Navigation to settings works only after
 * onViewCreated has stored the controller, and only while this fragment is the current
 * destination.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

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
import feature.health.test.ui.fragments.cooper.CooperTestFragmentArgs
import feature.health.test.viewmodel.CooperState
import feature.health.test.viewmodel.CooperTestViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CooperTestFragment : Fragment(), HealthTestListener {

    private lateinit var navController: NavController
    private val viewModel: CooperTestViewModel by viewModel()
    private val args by navArgs<CooperTestFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_TestCooper", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cooper_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.recycler_cooper_test).setHasFixedSize(true)
        // `context` is nullable, but the fragment is attached during onViewCreated, so the layout
        // manager receives a real context.
        requireView().findViewById<RecyclerView>(R.id.recycler_cooper_test).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.loadData(requireContext())
    }

    private val stateObserver = Observer<CooperState> {
        when (it) {
            // Close is matched by equality rather than a type check, so the emitted value must
            // equal Close, as it does when Close is a Kotlin object.
            CooperState.Close -> closeScreen()

        }
    }

    override fun onDestroyView() {
        // The observer is detached before the view is destroyed, so a Close emitted afterwards
        // does not finish the activity.
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun goToSettings() {
        /*To navigate the user back from our session pages to the setting page*/
        when (navController.currentDestination?.id) {
            // Any other destination, including null, takes the empty branch. This keeps
            // nav_to_settings from being used where it may not be defined.
            R.id.cooper_fragment -> {
                navController.navigate(R.id.nav_to_settings)
            }
            else -> {
            }
        }
    }

    override fun closeScreen() {
        // This finishes the whole host activity, not just this fragment; if the fragment is
        // already detached, nothing happens.
        activity?.finish()
    }
}
