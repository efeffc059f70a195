package com.zalnerix.health.ui.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.fitness.common.base.BaseActivity
import com.proyecto.clubnataciobarcelona.R

/** Hosts the health graph and opens the weighing form over its start destination. */
class HealthActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health)
        // Only on a first creation: after a recreation the NavController restores its back stack,
        // and navigating again would add a second form.
        if (savedInstanceState == null) {
            (supportFragmentManager.findFragmentById(R.id.nav_host_health) as NavHostFragment).navController
                .navigate(R.id.action_to_manual_register_weight)
        }
    }
}
