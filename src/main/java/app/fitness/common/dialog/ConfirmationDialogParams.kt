/*
 * Bundles what a ConfirmationDialog shows and whom it tells of the choice.
 */
package app.fitness.common.dialog

data class ConfirmationDialogParams(
    val title: String,
    val message: String,
    val listener: ConfirmationListener
)
