package com.zalnerix.healthtest.ui.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.fitness.common.base.BaseActivity
import app.fitness.health.listener.BackPressListener
import app.health.test.callbacks.TestCallback
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import feature.health.test.listener.HealthTestListener

/**
 * Hosts the health-test graph, starting at the screen of the test its HealthTestArguments extra
 * names; the toolbar's settings and close reach the screen shown.
 */
class HealthTestActivity : BaseActivity() {

    companion object {
        /** The HealthTestArguments extra; it is also the start destination's argument. */
        const val ARG_HEALTH_TEST = "healthTestArguments"
    }

    private lateinit var navHost: NavHostFragment

    /** The test's name, shown as the title; AppUtils.getActivityText reads it. */
    var textValue: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_test)
        // Null when the extra is missing; then the title is empty and the when below finishes the
        // activity.
        val arguments = intent.getParcelableExtra<HealthTestArguments>(ARG_HEALTH_TEST)
        textValue = arguments?.nameTest.orEmpty()
        findViewById<TextView>(R.id.tv_health_test_title).text = textValue

        // Requires nav_host_health_test to hold a NavHostFragment; otherwise this cast throws
        // ClassCastException.
        navHost = supportFragmentManager.findFragmentById(R.id.nav_host_health_test) as NavHostFragment
        val graph = navHost.navController.navInflater.inflate(R.xml.nav_health_test)
        // A null type, from a missing extra, also falls to the else branch.
        graph.startDestination = when (arguments?.typeHealthTest) {
            ProgressProfileOptionsType.VO2 -> R.id.vO2_fragment
            ProgressProfileOptionsType.BLOOD_PRESSURE -> R.id.blood_pressure_fragment
            ProgressProfileOptionsType.COOPER -> R.id.cooper_fragment
            ProgressProfileOptionsType.FITQUEST -> R.id.fit_quest_fragment
            ProgressProfileOptionsType.FLEXIBILITY -> R.id.flexibility_fragment
            ProgressProfileOptionsType.MEASUREMENTS -> R.id.measurements_fragment
            ProgressProfileOptionsType.ROCKPORT -> R.id.rockport_fragment
            ProgressProfileOptionsType.STRENGTH -> R.id.strength_fragment
            ProgressProfileOptionsType.TRACING -> R.id.tracing_fragment
            else -> {
                // Not a test this host shows.
                finish()
                return
            }
        }
        // Called on a recreation too: the controller then restores its back stack.
        navHost.navController.setGraph(graph, intent.extras)

        // Back is always hidden here; close is wired below, so it stays shown.
        findViewById<View>(R.id.iv_back).visibility = View.GONE
        // FitQuest has no settings: its icon stays unwired, and so hidden.
        if (graph.startDestination != R.id.fit_quest_fragment) findViewById<ImageView>(R.id.iv_left_toolbar).apply {
            setImageResource(R.drawable.ic_settings)
            contentDescription = getString(R.string.txt_settings)
            setOnClickListener {
                // The tap goes to the fragment shown now. A screen matching several interfaces is
                // handled by the first that matches, and one matching none ignores the tap.
                when (val screen = navHost.childFragmentManager.primaryNavigationFragment) {
                    is HealthTestListener -> screen.goToSettings()
                    is BackPressListener -> screen.onSettingsPressed()
                    is TestCallback -> screen.onSettingsClick()
                }
            }
        }
        // Close lets the screen handle itself first; only a screen with none of the three
        // interfaces finishes the activity.
        findViewById<View>(R.id.iv_close).setOnClickListener {
            when (val screen = navHost.childFragmentManager.primaryNavigationFragment) {
                is HealthTestListener -> screen.closeScreen()
                is BackPressListener -> screen.onBackPressed()
                is TestCallback -> screen.onClose()
                else -> finish()
            }
        }
    }
}
