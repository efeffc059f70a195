/*
 * Tests that MainStepsSignUpActivity passes its "registerData" and "centerToken" extras on to the
 * gender step at the start of its sign-up graph, and that launching it without centerToken fails
 * with an IllegalArgumentException that names that argument.
 */
package com.zalnerix.login.activity

import android.content.Intent
import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainStepsSignUpActivityTest {

    @After
    fun tearDown() = stopKoin()

    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), MainStepsSignUpActivity::class.java)

    @Test
    fun handsItsArgumentsToTheGenderStep() {
        val registerData = RegisterData("ana@example.com")
        val centerToken = CenterRegisterInfo("c-1")
        val intent = intent().putExtra("registerData", registerData).putExtra("centerToken", centerToken)
        // use closes the scenario after the checks.
        ActivityScenario.launch<MainStepsSignUpActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val entry = activity.findNavController(R.id.fragment_nav_host_sign_up).currentBackStackEntry!!
                // The gender step is the first destination of the graph.
                assertEquals(R.id.steps_gender_fragment, entry.destination.id)
                // The destination's arguments hold the same values as the extras.
                assertEquals(registerData, entry.arguments!!.get("registerData"))
                assertEquals(centerToken, entry.arguments!!.get("centerToken"))
            }
        }
    }

    @Test
    fun refusesAMissingArgument() {
        val intent = intent().putExtra("registerData", RegisterData("ana@example.com"))
        // The failure is raised while the activity is being created, so launch itself throws.
        val error = assertThrows(Exception::class.java) { ActivityScenario.launch<MainStepsSignUpActivity>(intent) }
        // navArgs() reads the arguments by reflection: the refusal comes wrapped
        val cause = generateSequence<Throwable>(error) { it.cause }.last()
        // The innermost cause must be an IllegalArgumentException that mentions the missing key.
        assertTrue(cause is IllegalArgumentException && "centerToken" in cause.message.orEmpty())
    }
}
