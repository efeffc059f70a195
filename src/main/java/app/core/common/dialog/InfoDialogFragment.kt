/*
 * Builds an AlertDialog from data when the dialog is created, so data must be set before the
 * dialog is shown; with a null data the dialog is cancelable and its texts are null.
 */
package app.core.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** One-button information dialog showing [data]. */
class InfoDialogFragment : DialogFragment() {
    var data: DialogData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = data?.cancelable ?: true
        // A null click listener still lets the positive button dismiss the dialog.
        return AlertDialog.Builder(requireContext())
            .setMessage(data?.message)
            .setPositiveButton(data?.accept, null)
            .create()
    }
}
