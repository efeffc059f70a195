/*
 * Hosts the diet navigation graph and picks the first screen from the optional dietDay argument
 * when the activity is created. A day with requestLOPD set goes to the consent screen, and one
 * with generateDiet set goes to diet generation. Any other day opens the diet screen with that day
 * in its bundle, and no day at all opens it with no arguments.
 */
package com.zalnerix.diet.ui.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.fitness.common.base.BaseActivity
import app.modules.diet.ui.activities.DietActivityArgs
import com.proyecto.clubnataciobarcelona.R

class DietActivity : BaseActivity() {

    /**
     * Read lazily from the intent extras by navArgs, first inside onCreate.
     */
    val args: DietActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet)

        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController

        // Navigation only happens while the graph still sits on its blank start destination
        args.dietDay?.let { data ->
            when {
                // Checked before generateDiet, so a day with both flags set goes to the consent
                // screen, which gets the generateDiet flag in its bundle.
                data.requestLOPD -> {
                    val bundle = Bundle().apply {
                        putBoolean("generateDiet", data.generateDiet)
                    }
                    if (navController.currentDestination?.id == R.id.blankFragment)
                        navController.navigate(R.id.action_to_diet_lopd_fragment, bundle)
                }
                data.generateDiet -> {
                    if (navController.currentDestination?.id == R.id.blankFragment)
                        navController.navigate(R.id.action_to_generate_diet)
                }
                else -> {
                    val bundle = Bundle().apply {
                        putParcelable("dietDay", data)
                    }
                    if (navController.currentDestination?.id == R.id.blankFragment)
                        navController.navigate(R.id.action_to_dietFragment, bundle)
                }
            }
        } ?: run {
            if (navController.currentDestination?.id == R.id.blankFragment)
                navController.navigate(R.id.action_to_dietFragment)
        }
    }

}
