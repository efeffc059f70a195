/*
 * Hosts the calendar-details navigation graph and, once the content view exists, forwards the
 * launch arguments to one of two destinations chosen by args.type. Type 1 opens session details
 * built from SessionDetailsDirections. Any other type opens the register-logs screen in edit mode
 * for a single exercise. Both paths navigate only when the current destination declares the
 * matching action, so a nav host already past its start destination is left where it is.
 */
package com.zalnerix.training.calendar.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.fitness.common.base.BaseActivity
import app.core.training.calendar.args.CalendarDetailsArgs
import app.core.training.calendar.details.SessionDetailsDirections
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import java.io.Serializable

class CalendarDetailsActivity : BaseActivity() {

    /**
     * Resolved lazily from the launching intent's extras on first access, which here happens
     * inside onCreate.
     */
    private val args by navArgs<CalendarDetailsArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_details)

        // The cast throws ClassCastException if the fragmentNavHost container in
        // activity_calendar_details holds anything other than a NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(
            R.id.fragmentNavHost
        ) as NavHostFragment
        val navController = navHost.navController


        // Only the exact value 1 selects the session branch; 0 or any other number falls through
        // to exercise editing.
        if (args.type == 1) {
            // A null session skips navigation entirely, leaving the graph on its start
            // destination.
            args.session?.let { session ->


                val directions = SessionDetailsDirections(
                    session,
                    args.title,
                    args.subtitle
                )

                // NavController.navigate throws when the current destination lacks the action.
                // When the controller has restored a back stack already past the start, this guard
                // skips the call instead of failing or pushing a second copy.
                if (navController.currentDestination?.getAction(R.id.nav_to_calendar_session_details) != null) {
                    navController.navigate(directions)
                }
            }
        } else {
            args.exercise?.let { exercise ->

                val data = RegisterInCalendarDetailsData(
                    subFilterId = exercise.idTypeWorkout,
                    exercise = exercise,
                    isEdition = true
                )

                if (navController.currentDestination?.getAction(R.id.action_to_register_logs_in_calendar_details_fragment) != null) {
                    navController.navigate(
                        R.id.action_to_register_logs_in_calendar_details_fragment,
                        Bundle().apply {
                            // The runtime class check picks putParcelable when the type is
                            // Parcelable, falls back to putSerializable, and throws otherwise. The
                            // key "data" is the name under which the destination reads it.
                            if (Parcelable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                                putParcelable("data", data)
                            } else {
                                if (!Serializable::class.java.isAssignableFrom(RegisterInCalendarDetailsData::class.java)) {
                                    throw UnsupportedOperationException(
                                        RegisterInCalendarDetailsData::class.java.name +
                                            " must implement Parcelable or Serializable or must be an Enum."
                                    )
                                }
                                putSerializable("data", data as Serializable)
                            }
                        }
                    )
                }
            }
        }
    }
}
