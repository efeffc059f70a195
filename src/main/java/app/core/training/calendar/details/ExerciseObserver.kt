package app.core.training.calendar.details

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment

/** Shows the session's exercises after an edit and closes the loading dialog. */
class ExerciseObserver(private val fragment: CalendarExerciseListDetailsFragment) : Observer<List<Exercise>> {
    override fun onChanged(exercises: List<Exercise>) {
        // Runs after every successful edit. The server's list replaces the adapter's items
        // entirely, and the header row stays first.
        fragment.loadingUtil.hideDialog()
        fragment.workoutAdapter.setItems(exercises)
    }
}
