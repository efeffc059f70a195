/*
 * Hosts the sign-up step flow: it sets a layout holding the navigation host, then forwards the
 * registration data and center token it was launched with to the gender step. The guarded navigate
 * skips the move when the current destination has no such action; Navigation would otherwise
 * throw.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import app.fitness.common.base.BaseActivity
import app.signup.args.SignUpActivityArgs
import app.fitness.signup.steps.ActionStepsBlankFragmentToStepsGender
import com.proyecto.clubnataciobarcelona.R

class MainStepsSignUpActivity : BaseActivity() {

    /** The navigation arguments from the launching intent. */
    private val args: SignUpActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_steps_sign_up)
        val navController = findNavController(R.id.fragment_nav_host_sign_up)
        val direction = ActionStepsBlankFragmentToStepsGender(args.registerData, args.centerToken)
        // Navigate only when the current destination offers this action
        if (navController.currentDestination?.getAction(R.id.action_steps_blank_fragment_to_steps_gender) != null) {
            navController.navigate(direction)
        }
    }
}
