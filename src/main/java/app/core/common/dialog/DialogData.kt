package app.core.common.dialog

/** Content of InfoDialogFragment: the message, whether it can be cancelled, the button text. */
data class DialogData(val message: String, val cancelable: Boolean, val accept: String)
