/*
 * Called by InfoDialogFragment when its single button is pressed.
 */
package app.modules.common.dialog

interface InfoDialogListener {
    fun onConfirm()
}
