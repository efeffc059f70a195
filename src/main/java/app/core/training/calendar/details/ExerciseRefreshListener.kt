package app.core.training.calendar.details

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment

/** The session comes whole in the arguments and each edit returns it, so a pull only ends. */
class ExerciseRefreshListener(private val fragment: CalendarExerciseListDetailsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Ends the pull at once. Both lookups are null-safe, so a pull after the view is gone does
        // nothing.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_exercise)?.isRefreshing = false
    }
}
