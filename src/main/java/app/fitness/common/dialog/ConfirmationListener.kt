/*
 * Receives a ConfirmationDialog's answer: onConfirm for OK and onCancel for Cancel.
 */
package app.fitness.common.dialog

interface ConfirmationListener {
    fun onConfirm()
    fun onCancel()
}
