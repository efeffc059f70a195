package com.Intelinova.TgApp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.launch.AuthStateObserver
import app.launch.LaunchViewModel
import app.launch.MessageObserver
import app.launch.state.LaunchNavigationState
import com.proyecto.clubnataciobarcelona.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The launch screen: routes by the stored session, or shows a message and goes to login. */
class LaunchFragment : Fragment(R.layout.fragment_launch) {

    lateinit var navController: NavController

    private val viewModel: LaunchViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before checkSession, since the observers can navigate as soon as a state arrives.
        navController = findNavController()
        viewModel.navigationState.observe(viewLifecycleOwner, AuthStateObserver(this))
        viewModel.message.observe(viewLifecycleOwner, MessageObserver(this))
        // Called after both observers are attached, so they receive its first state and message.
        viewModel.checkSession()
    }

    /** AuthStateObserver's case number (1 to 7) of each state, by ordinal. */
    object StateCases {
        @JvmField
        val caseByOrdinal = IntArray(LaunchNavigationState.values().size) { it + 1 }
    }
}
