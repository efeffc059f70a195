/*
 * Packs a session and its header texts into a navigation action; the keys that getArguments writes
 * must match the ones CalendarExerciseArgs.fromBundle reads.
 */
package app.core.training.calendar.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.training.Session

/** From the calendar's blank start to the exercises of [session]. */
data class SessionDetailsDirections(
    val session: Session,
    val title: String?,
    val subtitle: String?
) : NavDirections {
    /**
     * The navigation graph maps this action id to the session details destination.
     */
    override fun getActionId(): Int = R.id.nav_to_calendar_session_details

    override fun getArguments(): Bundle = Bundle().apply {
        putParcelable("session", session)
        putString("title", title)
        putString("subtitle", subtitle)
    }
}
