package app.core.training.calendar.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Launch extras of RegisterLogsInCalendarActivity: the calendar day, as epoch millis. */
data class RegisterLogsArgs(val timeInMillis: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterLogsArgs {
            // getLong would give 0, the epoch, for a missing key, so a missing day fails here
            // instead.
            require(bundle.containsKey("timeInMillis")) { "Required argument \"timeInMillis\" is missing" }
            return RegisterLogsArgs(bundle.getLong("timeInMillis"))
        }
    }
}
