/*
 * Checks how DietActivity picks its first screen from the DietDay extra. requestLOPD goes to the
 * consent screen and carries the generateDiet flag along. generateDiet on its own goes to the
 * generate screen. Any other case goes to the diet screen, with the DietDay as its argument or
 * with none.
 */
package com.zalnerix.diet.ui.activities

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.modules.diet.ui.fragments.DietFragmentArgs
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.diet.DietDay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class DietActivityTest {

    @Before
    fun setUp() {
        ReplacementServer.start()
        ReplacementServer.reset()
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens DietActivity with [dietDay] as its extra and gives the destination it routed to. */
    private fun route(dietDay: DietDay?, check: (NavBackStackEntry) -> Unit) {
        // The cast picks the Parcelable overload of putExtra, so a null DietDay can be passed too.
        val intent = Intent(ApplicationProvider.getApplicationContext(), DietActivity::class.java)
            .putExtra("dietDay", dietDay as Parcelable?)
        ActivityScenario.launch<DietActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                shadowOf(Looper.getMainLooper()).idle()
                // The main looper is idled above so the start navigation runs; the current entry
                // then holds both the destination and the arguments it was opened with.
                check(Navigation.findNavController(activity, R.id.fragmentNavHost).currentBackStackEntry!!)
            }
        }
    }

    @Test
    fun consentComesFirstAndKeepsTheGenerateFlag() = route(DietDay(requestLOPD = true, generateDiet = true)) {
        // requestLOPD wins over generateDiet, and the flag is passed on in the consent screen's
        // arguments.
        assertEquals(R.id.dietLopdFragment, it.destination.id)
        assertTrue(it.arguments!!.getBoolean("generateDiet"))
    }

    @Test
    fun generateDietOpensTheGenerateScreen() = route(DietDay(generateDiet = true)) {
        assertEquals(R.id.generateDietFragment, it.destination.id)
    }

    @Test
    fun aDietDayOpensTheDietWithIt() = route(DietDay(menuDiet = 4)) {
        assertEquals(R.id.dietFragment, it.destination.id)
        // The arguments are read with the generated DietFragmentArgs, the same way the diet screen
        // reads its DietDay.
        assertEquals(4, DietFragmentArgs.fromBundle(it.arguments!!).dietDay?.menuDiet)
    }

    @Test
    fun noDietDayOpensTheDietWithout() = route(null) {
        assertEquals(R.id.dietFragment, it.destination.id)
        assertNull(DietFragmentArgs.fromBundle(it.arguments!!).dietDay)
    }
}
