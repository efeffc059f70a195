/*
 * Checks AppUtils.navigateTo and navigateWithArg against a real NavController with a
 * two-destination graph. The destinations are served by a minimal test navigator that enters any
 * destination it is given. navigateTo should make the given id current. navigateWithArg should do
 * the same and also put a string under the given key in the arguments of the new back-stack entry.
 */
package app.utils

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    /** Navigator whose destinations are simply entered, as a fragment navigator's would be. */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        /**
         * Plain destinations owned by this navigator; the graph below adds two of them, with ids 1
         * and 2.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells NavController that navigation took place, so it pushes a
         * back-stack entry for it.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, extras: Extras?) = destination
        /**
         * Reports every pop as done, so NavController can remove this navigator's entries from its
         * back stack.
         */
        override fun popBackStack() = true
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun navigateToReachesTheDestination() {
        val navController = NavController(ApplicationProvider.getApplicationContext<Context>())
        val screens = ScreenNavigator()
        // Registered before the graph is built, so destinations created by this navigator resolve
        // to it when the controller navigates.
        navController.navigatorProvider.addNavigator(screens)
        val graph = navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java).createDestination()
        graph.addDestination(screens.createDestination().apply { id = 1 })
        graph.addDestination(screens.createDestination().apply { id = 2 })
        // Assigning the graph navigates to the start destination, so the controller is on 1 before
        // the calls below.
        graph.startDestination = 1
        navController.graph = graph

        AppUtils.navigateTo(navController, 2, null)
        assertEquals(2, navController.currentDestination?.id)
        // Going back to 1 with an argument; the value is then read from the new current entry to
        // prove navigateWithArg attached it.
        AppUtils.navigateWithArg("email", "ann@example.com", navController, 1, null)
        assertEquals(1, navController.currentDestination?.id)
        assertEquals("ann@example.com", navController.currentBackStackEntry?.arguments?.getString("email"))
    }
}
