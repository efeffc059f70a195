package app.core.training.calendar.details

import android.widget.Toast
import androidx.lifecycle.Observer
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.training.calendar.fragment.CalendarExerciseListDetailsFragment

/** A failed edit: closes the loading dialog and tells the user; the list stays as it was. */
class StatusObserver(private val fragment: CalendarExerciseListDetailsFragment) : Observer<String> {
    /**
     * message is the exception's text, or empty when it had none. It fills the edit-error string,
     * and the adapter keeps its items.
     */
    override fun onChanged(message: String) {
        fragment.loadingUtil.hideDialog()
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(R.string.txt_error_edit_session, message),
            Toast.LENGTH_LONG
        ).show()
    }
}
