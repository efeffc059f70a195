/*
 * Lays out ResultData's title, subtitle and question and adds one button per entry of choices; a
 * tap dismisses the dialog and passes the button's index to onChoice. For a SATISFACTION screen
 * the dialog fills choices and onChoice itself from the set states and the data's listener;
 * otherwise callers set both before showing. The data and callbacks live only in fields, which is
 * why onCreate gives up on an instance restored without them.
 */
package com.zalnerix.common.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen

/**
 * Title, subtitle and question over one button per choice: the satisfaction states of a
 * SATISFACTION screen, or the [choices] that DialogUtils and ExerciseDialogs give it.
 */
class ResultDialog : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm()
    }

    interface OnOptionSelectedListener {
        fun onOptionSelected(position: Int)
    }

    interface OnSatisfactionListener {
        fun onSatisfactionSelected(satisfaction: Satisfaction)
    }

    var data: ResultData? = null
    var choices: List<String> = emptyList()
    /**
     * Called with the tapped button's index into choices; the default does nothing.
     */
    var onChoice: (Int) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without its data and listeners: nothing to ask any more.
        if (data == null) {
            // With showsDialog off no dialog is built, so the data!! in onCreateDialog is not
            // reached; state loss is allowed because state may already be saved.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = data!!
        if (data.type == TypeResultScreen.SATISFACTION) {
            // Unset states drop out and the rest keep their order, so with only the first and
            // third set, button 1 reports thirdState.
            val states = listOfNotNull(data.firstState, data.secondState, data.thirdState)
            choices = states.map { getString(satisfactionText(it)) }
            // With no listener on the data, a tap only dismisses.
            onChoice = { data.listener?.onSatisfactionSelected(states[it]) }
        }
        val view = layoutInflater.inflate(R.layout.dialog_choices, null)
        view.findViewById<TextView>(R.id.tv_result_title).text = data.title
        view.findViewById<TextView>(R.id.tv_result_subtitle).text = data.subtitle
        view.findViewById<TextView>(R.id.tv_result_question).text = data.question
        val options = view.findViewById<LinearLayout>(R.id.ly_result_options)
        choices.forEachIndexed { index, text ->
            options.addView(Button(requireContext()).apply {
                this.text = text
                setOnClickListener {
                    dismiss()
                    onChoice(index)
                }
            })
        }
        return AlertDialog.Builder(requireContext()).setView(view).create()
    }

    /**
     * The when must cover every Satisfaction constant, so a new constant needs its text here.
     */
    private fun satisfactionText(satisfaction: Satisfaction) = when (satisfaction) {
        Satisfaction.VERY_DIFFICULT -> R.string.txt_satisfaction_very_difficult
        Satisfaction.VERY_EASY -> R.string.txt_satisfaction_very_easy
        Satisfaction.FINE -> R.string.txt_satisfaction_fine
    }

    companion object {
        fun newInstance(data: ResultData) = ResultDialog().apply { this.data = data }
    }
}
