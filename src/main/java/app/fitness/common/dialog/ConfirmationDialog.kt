package app.fitness.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Asks to confirm: OK calls onConfirm, Cancel onCancel; both close the dialog. */
class ConfirmationDialog : DialogFragment() {
    /**
     * Set only by newInstance and not kept in arguments, so it is null after the fragment is
     * re-created.
     */
    private var params: ConfirmationDialogParams? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The listener cannot be kept across a re-creation, so a re-created dialog just closes.
        val params = params ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setTitle(params.title)
            .setMessage(params.message)
            .setPositiveButton(android.R.string.ok) { _, _ -> params.listener.onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> params.listener.onCancel() }
            .create()
    }

    companion object {
        /**
         * Use this; a dialog built with the plain constructor has no params and closes at once.
         */
        fun newInstance(params: ConfirmationDialogParams) = ConfirmationDialog().also { it.params = params }
    }
}
