package com.zalnerix.training.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.dialogs.ResultDialog
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData

/** The workout's dialogs, all shown as a ResultDialog with one button per choice. */
object DialogUtils {
    /** How many positions or repetitions a selector offers. */
    const val SELECTOR_SIZE = 10

    /**
     * Choice 0 is the delete button. Cancel, index 1, does nothing.
     */
    fun showConfirmDeleteDialog(context: Context, fragmentManager: FragmentManager, listener: ResultDialog.OnConfirmListener) {
        showChoices(
            fragmentManager,
            ResultData(
                title = context.getString(R.string.txt_delete_exercise),
                subtitle = "",
                question = context.getString(R.string.txt_delete_exercise_question),
                level = LevelResultScreen.WARNING
            ),
            listOf(context.getString(R.string.txt_yes_delete), context.getString(R.string.txt_cancel))
        ) { if (it == 0) listener.onConfirm() }
    }

    /**
     * The listener gets the button index, 0 to 9, not the number shown, 1 to 10.
     */
    fun showSelectorDialog(context: Context, fragmentManager: FragmentManager, listener: ResultDialog.OnOptionSelectedListener) {
        showChoices(
            fragmentManager,
            ResultData(context.getString(R.string.txt_select_repetitions), "", ""),
            (1..SELECTOR_SIZE).map { it.toString() }
        ) { listener.onOptionSelected(it) }
    }

    /** Shows [data] with a button per choice; [onChoice] gets the index of the one pressed. */
    fun showChoices(fragmentManager: FragmentManager, data: ResultData, choices: List<String>, onChoice: (Int) -> Unit) {
        // choices and onChoice are set on the instance before it is shown.
        ResultDialog.newInstance(data).apply {
            this.choices = choices
            this.onChoice = onChoice
        }.show(fragmentManager, TAG)
    }

    /**
     * Every dialog here uses this one tag.
     */
    const val TAG = "RESULT_DIALOG_TAG"
}
