package app.modules.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A title, a message and one button; set [data] before showing it. */
class InfoDialogFragment : DialogFragment() {
    lateinit var data: InfoDialogData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, it has lost its data: it closes instead
        if (!::data.isInitialized) {
            // Setting showsDialog to false stops the base class from calling onCreateDialog, which
            // would read the missing data.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * Reads data, so data must be set before show().
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setMessage(data.message)
            .setPositiveButton(data.button) { _, _ -> data.listener.onConfirm() }
            .create()
}
