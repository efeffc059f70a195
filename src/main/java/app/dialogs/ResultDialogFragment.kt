package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData

/**
 * Result or confirmation dialog: shows a [ResultData] and hands the button pressed to its
 * callbackOKNegative.
 */
class ResultDialogFragment : DialogFragment() {

    /** Choice made in the dialog: the left button is OK, the right one is the negative answer. */
    interface ResultListener {
        fun onClickOK()
        fun onClickNegative()
    }

    /**
     * This is set only by newInstance and is not in the arguments bundle, so it is lost when the
     * fragment is re-created.
     */
    private var data: ResultData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The data and its listener are not kept when the dialog is re-created, so it closes then.
        val data = data ?: run { dismissAllowingStateLoss(); return }
        with(view.findViewById<TextView>(R.id.tv_title_result)) {
            text = data.title
            // Only WARNING gets the warning colour; every other level uses the corporate colour.
            val color = if (data.level == LevelResultScreen.WARNING) R.color.result_warning else R.color.corporate_color
            setTextColor(ContextCompat.getColor(context, color))
        }
        view.findViewById<TextView>(R.id.tv_subtitle_result).text = data.subtitle
        view.findViewById<TextView>(R.id.tv_question_result).text = data.question
        // A null callbackOKNegative leaves both buttons just closing the dialog.
        bindButton(view.findViewById(R.id.btn_left_result), data.leftText) { data.callbackOKNegative?.onClickOK() }
        bindButton(view.findViewById(R.id.btn_right_result), data.rightText) { data.callbackOKNegative?.onClickNegative() }
    }

    private fun bindButton(button: Button, label: String?, onClick: () -> Unit) {
        button.text = label
        // A null label hides its button, which allows a one-button dialog.
        button.isGone = label == null
        button.setOnClickListener {
            // The dialog is dismissed before the callback runs, whichever button was pressed.
            dismiss()
            onClick()
        }
    }

    companion object {
        fun newInstance(data: ResultData) = ResultDialogFragment().apply { this.data = data }
    }
}
