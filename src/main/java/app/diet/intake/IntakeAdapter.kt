/*
 * Binds a meal's intakes into collapsible rows. Each bind rebuilds the row from scratch: it sets
 * the header texts and the header click listener, then either inflates the content through
 * IntakeViewHolder.bindContent or empties and hides the content area. Whether a row is expanded is
 * read from the shared expandedIntakeIds set rather than from the row, so recycled views show the
 * right state.
 */
package app.diet.intake

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.diet.Intake

/**
 * The intakes of one meal type ([dietIntakeType]); a row is expanded while its intake id is in
 * [expandedIntakeIds].
 */
class IntakeAdapter(
    @JvmField val intakeList: MutableList<Intake>,
    @JvmField val dietIntakeType: String,
    @JvmField val listener: IntakeListener,
    @JvmField val expandedIntakeIds: MutableSet<Int>
) : RecyclerView.Adapter<IntakeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IntakeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intake, parent, false))

    override fun getItemCount() = intakeList.size

    override fun onBindViewHolder(holder: IntakeViewHolder, position: Int) {
        val intake = intakeList[position]
        val view = holder.itemView
        // Must be set before bindContent below, which passes it on to the done box's listener.
        holder.intakePosition = position
        view.findViewById<TextView>(R.id.tv_item_intake_type).text = dietIntakeType
        view.findViewById<TextView>(R.id.tv_item_intake_hour).text = intake.hour
        view.findViewById<TextView>(R.id.tv_item_intake_kcal).text =
            view.context.getString(R.string.txt_count_kcal, intake.kcal)
        view.findViewById<View>(R.id.ly_item_intake_header)
            .setOnClickListener(IntakeExpandClickListener(holder, this, position))
        val content = view.findViewById<LinearLayout>(R.id.ly_item_intake_content)
        val arrow = view.findViewById<ImageView>(R.id.iv_item_intake_arrow)
        // Cancels any expand or collapse animation still running on a recycled view, so it does
        // not play on into this row's state.
        content.clearAnimation()
        arrow.clearAnimation()
        if (intake.idIntake in expandedIntakeIds) {
            holder.bindContent(content, intake, dietIntakeType, listener)
            content.visibility = View.VISIBLE
            // The arrow keeps the expanded turn, at once
            arrow.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.anim_rotate_right).apply { duration = 0 })
        } else {
            // A recycled view may still hold another intake's content, so the area is emptied as
            // well as hidden.
            content.removeAllViews()
            content.visibility = View.GONE
        }
    }
}
