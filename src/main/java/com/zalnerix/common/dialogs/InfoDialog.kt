/*
 * Builds an AlertDialog from the InfoDialogData put in by newInstance; the button's null listener
 * means a tap only dismisses it.
 */
package com.zalnerix.common.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message and one button that closes it. */
data class InfoDialogData(val message: String, val cancelable: Boolean, val button: String)

class InfoDialog : DialogFragment() {
    /**
     * Held only in a field, so an instance the system recreates has no data: its message is empty
     * and it stays cancelable.
     */
    var data: InfoDialogData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = data?.cancelable ?: true
        return AlertDialog.Builder(requireContext())
            .setMessage(data?.message)
            .setPositiveButton(data?.button, null)
            .create()
    }

    companion object {
        fun newInstance(data: InfoDialogData) = InfoDialog().apply { this.data = data }
    }
}
