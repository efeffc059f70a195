package app.core.common.dialog

/** Answers of the exercise dialogs. */
interface DialogCallbacks {
    /**
     * Answer of the move dialog. ExerciseDialogs forwards the chosen position unchanged.
     */
    interface OnPositionListener {
        fun onPositionSelected(position: Int)
    }

    /**
     * Answer of the delete confirmation in ExerciseDialogs.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }
}
