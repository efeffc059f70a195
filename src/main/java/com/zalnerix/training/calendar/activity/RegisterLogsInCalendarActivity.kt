/*
 * Starts the register-logs flow by hosting its navigation graph and immediately moving to the
 * type-register destination. It passes along the timeInMillis launch argument as a Long under the
 * key "timeInMillis". Navigation is skipped when the current destination does not declare the
 * action, for example when a restored back stack has already moved on.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.fitness.common.base.BaseActivity
import app.core.training.calendar.args.RegisterLogsArgs
import com.proyecto.clubnataciobarcelona.R

class RegisterLogsInCalendarActivity : BaseActivity() {

    private val args by navArgs<RegisterLogsArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_logs_in_calendar)

        val navHost = supportFragmentManager.findFragmentById(
            R.id.fragmentNavHost
        ) as NavHostFragment
        val navController = navHost.navController

        // Read through navArgs from the intent extras. It is copied unchanged into the bundle
        // below.
        val timeInMillis = args.timeInMillis


        if (navController.currentDestination?.getAction(R.id.action_to_type_register_fragment) != null) {
            navController.navigate(
                R.id.action_to_type_register_fragment,
                Bundle().apply {
                    putLong("timeInMillis", timeInMillis)
                }
            )
        }
    }
}
