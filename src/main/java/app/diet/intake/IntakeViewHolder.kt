package app.diet.intake

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.diet.Intake

class IntakeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The intake's position in its adapter, set at each bind. */
    @JvmField
    var intakePosition = 0

    /** Fills the expanded part of the row: what the intake holds, its notes and its done box. */
    fun bindContent(content: LinearLayout, intake: Intake, dietIntakeType: String, listener: IntakeListener) {
        // This clears the previous inflate, so repeated binds do not stack content.
        content.removeAllViews()
        // The layout is attached to content, so the lookups below search only this row's content.
        LayoutInflater.from(content.context).inflate(R.layout.item_intake_content, content, true)
        content.findViewById<TextView>(R.id.tv_item_intake_description).text = intake.description
        content.findViewById<View>(R.id.tv_item_intake_notes).apply {
            // An intake without notes has nothing to open
            visibility = if (intake.observation == null) View.GONE else View.VISIBLE
            setOnClickListener(NotesClickListener(listener, this@IntakeViewHolder, dietIntakeType, intake))
        }
        val progressBar = content.findViewById<ProgressBar>(R.id.pb_item_intake_sync)
        content.findViewById<CheckBox>(R.id.cb_item_intake_done).apply {
            // The value is set before the listener is attached, so restoring the done state is not
            // reported to the host.
            isChecked = intake.done
            // intakePosition is read now and fixed in the listener until the next bind.
            setOnCheckedChangeListener(SyncCheckedChangeListener(progressBar, listener, intakePosition))
        }
    }
}
