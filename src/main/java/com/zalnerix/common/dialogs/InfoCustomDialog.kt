package com.zalnerix.common.dialogs

/** The self-training screens' name for [InfoDialog]: a message and one button that closes it. */
typealias InfoCustomDialog = InfoDialog

/**
 * The same data class as InfoDialogData under the self-training screens' name.
 */
typealias InfoCustomDialogData = InfoDialogData
