package com.zalnerix.training

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.training.utils.DialogUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.TrainingArea

/** What the training tests share: the main looper run until the server has answered, and list rows. */
object TrainingTests {

    /** Runs the main looper until [condition] holds; server answers come back on it. */
    fun awaitMain(condition: () -> Boolean) {
        // Ten seconds at most, then the check below throws.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling before each check handles the answers already posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Throws IllegalStateException with this message once the deadline has passed.
            check(System.currentTimeMillis() < end) { "Timed out waiting on the main looper" }
            // A short sleep lets the server's background threads progress between idles.
            Thread.sleep(20)
        }
    }

    /** The server's exercises of plan session [number], in order. */
    fun serverExercises(number: Int) = TrainingArea.plans.first { it.numberSession == number }
        .let { plan -> listOf(TrainingArea.WARM_UP, TrainingArea.MAIN, TrainingArea.CALM_DOWN).flatMap { plan.parts.getValue(it) } }

    /**
     * Position 0 is skipped; only positions 1 onwards are read. Every one of them must be laid
     * out, or the !! throws.
     */
    fun rows(recycler: RecyclerView): List<View> =
        (1 until recycler.adapter!!.itemCount).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView }

    fun names(recycler: RecyclerView) = rows(recycler).map { it.findViewById<TextView>(R.id.tv_exercise_name).text.toString() }

    /**
     * Throws NoSuchElementException when no row has that name.
     */
    fun row(recycler: RecyclerView, name: String) = rows(recycler).first {
        it.findViewById<TextView>(R.id.tv_exercise_name).text == name
    }

    /** Presses the [index]th choice of the open ResultDialog of [fragment]. */
    fun choose(fragment: Fragment, index: Int) {
        // The click only schedules the dialog; idling attaches it before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag(DialogUtils.TAG) as DialogFragment
        (dialog.dialog!!.findViewById<LinearLayout>(R.id.ly_result_options).getChildAt(index) as Button).performClick()
    }

    /** An app-themed activity holding [graph]; [controller] drives its lifecycle. */
    class Host(graph: Int) {
        val controller: ActivityController<AppCompatActivity> = Robolectric.buildActivity(AppCompatActivity::class.java)
        private val navHost = NavHostFragment.create(graph)

        init {
            // The theme must be set before setup() creates the activity, since AppCompat views
            // require an AppCompat theme.
            controller.get().setTheme(R.style.AppTheme)
            controller.setup()
            // commitNow makes navController usable on return. Being the primary navigation
            // fragment lets the nav host take back presses.
            controller.get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        }

        val navController: NavController get() = navHost.navController

        /** The fragment of the current destination. */
        val current: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

        /**
         * Navigation is only applied once the looper idles; until then current would still be the
         * old fragment.
         */
        fun open(destination: Int, args: Bundle): Fragment {
            navController.navigate(destination, args)
            shadowOf(Looper.getMainLooper()).idle()
            return current
        }
    }
}
