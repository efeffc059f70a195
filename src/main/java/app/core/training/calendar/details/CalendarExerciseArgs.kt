/*
 * Rebuilds CalendarExerciseArgs from the bundle that SessionDetailsDirections.getArguments fills,
 * using the same keys: session, title and subtitle.
 */
package app.core.training.calendar.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Session

/** Arguments of CalendarExerciseListDetailsFragment, as SessionDetailsDirections puts them. */
data class CalendarExerciseArgs(
    val session: Session,
    val title: String? = null,
    val subtitle: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarExerciseArgs {
            bundle.classLoader = CalendarExerciseArgs::class.java.classLoader
            // Session is the only required key, and without it fromBundle throws
            // IllegalArgumentException; a missing title or subtitle becomes null.
            val session = bundle.getParcelable<Session>("session")
                ?: throw IllegalArgumentException("Required argument \"session\" is missing")
            return CalendarExerciseArgs(session, bundle.getString("title"), bundle.getString("subtitle"))
        }
    }
}
