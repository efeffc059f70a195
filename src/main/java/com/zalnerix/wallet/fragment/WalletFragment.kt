/*
 * Builds the wallet screen. It shows the user's full name, makes one tab for each feature the
 * center settings enable, and swaps the matching child screen into the frame when a tab is
 * selected. The tab list is built lazily once per fragment instance and is read by both the tab
 * setup and the initial load. With no tabs the host activity is closed.
 */
package com.zalnerix.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation.findNavController
import app.features.wallet.ui.PlansAndCreditsFragment
import app.features.wallet.ui.PointsFragment
import app.wallet.viewmodel.SettingsViewModel
import com.google.android.material.tabs.TabLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletFragment : Fragment() {
    private val viewModel: SettingsViewModel by viewModel<SettingsViewModel>()

    private lateinit var navController: NavController
    /**
     * Built on first access, which must happen while attached because getString needs a context.
     * The order is points then plans, so points is index 0 when both are active.
     */
    private val tabItems by lazy {
        ArrayList<Pair<String, Fragment>>().apply {
            if (viewModel.settingsRepository.getCenterSettings().centerPermission.isActiveLoyalty) {
                add(getString(R.string.txt_points) to PointsFragment())
            }
            if (viewModel.settingsRepository.getCenterSettings().centerPermission.isActivePremium
                && viewModel.settingsRepository.getPremiumSettings().isActiveServicePremiun)
            {
                add(getString(R.string.txt_plans_and_credits) to PlansAndCreditsFragment())
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController(view)
        view.findViewById<ToolbarComponent>(R.id.header_assistant_wallet).setOnClickLeftListener {
            activity?.finish()
        }
        view.findViewById<TextView>(R.id.tv_wallet_name).text =
            String.format("%s %s", viewModel.settingsRepository.getUserProfile().name, viewModel.settingsRepository.getUserProfile().lastName)

        with(view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)) {
            removeAllTabs()
            // Each pair becomes a tab, and only the first one added is marked selected, since
            // tabCount is 0 just then.
            tabItems.forEach { pair ->
                addTab(newTab().apply {
                    setText(pair.first)
                }, tabCount == 0)
            }
            // Fixed mode spreads two tabs across the width, while a single tab is scrollable.
            tabMode = if (tabItems.size > 1) {
                TabLayout.MODE_FIXED
            } else {
                TabLayout.MODE_SCROLLABLE
            }
            // The listener is added after the tabs, so the initial selection of the first tab does
            // not fire it, and the first screen is committed below instead.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.position?.also {
                        // The same fragment instances from the lazy list are reused on each
                        // switch.
                        val fragment = tabItems[it].second
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.frame_main_wallet, fragment)
                            .commit()
                    }
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        if (tabItems.isNotEmpty()) {
            val fragment: Fragment = tabItems[INITIAL_INDEX].second
            parentFragmentManager.beginTransaction()
                .replace(R.id.frame_main_wallet, fragment)
                .commit()
        } else {
            // No feature is enabled, so there is nothing to show and the activity is closed.
            activity?.finish()
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }

}
