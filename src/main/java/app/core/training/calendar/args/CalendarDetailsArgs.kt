/*
 * Turns the activity's launch bundle into CalendarDetailsArgs through fromBundle, reading the keys
 * type, session, title, subtitle and exercise.
 */
package app.core.training.calendar.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session

/**
 * Launch extras of CalendarDetailsActivity: type 1 opens [session], any other type edits the log of
 * [exercise].
 */
data class CalendarDetailsArgs(
    val type: Int,
    val session: Session? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val exercise: Exercise? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarDetailsArgs {
            // The class loader is set before getParcelable so the Session and Exercise parcelables
            // can be unmarshalled.
            bundle.classLoader = CalendarDetailsArgs::class.java.classLoader
            // No key is required here: a missing type reads as 0, which is not 1, so the exercise
            // path is taken, and missing strings or parcelables come back null.
            return CalendarDetailsArgs(
                bundle.getInt("type"),
                bundle.getParcelable("session"),
                bundle.getString("title"),
                bundle.getString("subtitle"),
                bundle.getParcelable("exercise")
            )
        }
    }
}
