package app.modules.common.dialog

/** Content of an InfoDialogFragment: its one button shows [button] and calls [listener]. */
data class InfoDialogData(
    val title: String,
    val message: String,
    val button: String,
    val listener: InfoDialogListener
)
