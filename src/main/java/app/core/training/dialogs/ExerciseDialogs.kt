/*
 * Wraps DialogUtils so that exercise screens get their answers through the app's DialogCallbacks
 * listeners rather than through the library's own types.
 */
package app.core.training.dialogs

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.core.common.dialog.DialogCallbacks
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.dialogs.ResultDialog
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.training.utils.DialogUtils

/** Dialogs of the calendar session's exercises: new position and delete confirmation. */
object ExerciseDialogs {

    /** Gives the listener the 0-based index of the chosen position. */
    fun showPositionDialog(context: Context, fragmentManager: FragmentManager, listener: DialogCallbacks.OnPositionListener) {
        // Shows SELECTOR_SIZE choices labelled from 1 upward, with the title from
        // txt_move_exercise and the other two texts empty; with a size of 3 the labels are
        // positions 1, 2 and 3, and the chosen index is passed on as given.
        DialogUtils.showChoices(
            fragmentManager,
            ResultData(context.getString(R.string.txt_move_exercise), "", ""),
            (1..DialogUtils.SELECTOR_SIZE).map { context.getString(R.string.txt_position, it) }
        ) { listener.onPositionSelected(it) }
    }

    fun showConfirmDialog(context: Context, fragmentManager: FragmentManager, listener: DialogCallbacks.OnConfirmListener) {
        // Adapts the app's listener to ResultDialog.OnConfirmListener, and only onConfirm is
        // forwarded.
        DialogUtils.showConfirmDeleteDialog(context, fragmentManager, object : ResultDialog.OnConfirmListener {
            override fun onConfirm() = listener.onConfirm()
        })
    }
}
