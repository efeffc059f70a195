/*
 * Binds a calendar session's exercises into a RecyclerView below one header row and routes every
 * tap to ExerciseActions. setItems changes in place the list passed to the constructor, so the
 * caller's list changes too. Exercise positions are always offset by one for the header. Edit
 * controls never change an exercise themselves: they restore the check state and leave the change
 * to the screen's callback.
 */
package app.core.training.workout.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.training.header.model.WorkoutHeaderData
import app.core.training.listener.ExerciseActions
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

/**
 * The header row, then one row per exercise. A row of an exercise that cannot be edited answers
 * every edit with onNotEditable; without regional data ([withOutRegional]) the rows show no
 * duration or distance.
 */
class WorkoutAdapter(
    isOnline: Boolean,
    private val headerData: WorkoutHeaderData,
    private val items: MutableList<Exercise>,
    private val exerciseActions: ExerciseActions,
    settings: RegionalConfigurationDataSettings?,
    withOutOptions: Boolean,
    private val withOutRegional: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Shows the exercises as the server has them after an edit. */
    fun setItems(exercises: List<Exercise>) {
        // Clears and refills the constructor's list rather than replacing it, and
        // notifyDataSetChanged then redraws every row, the header included.
        items.clear()
        items.addAll(exercises)
        notifyDataSetChanged()
    }

    /**
     * Adds one position for the header: three exercises give a count of 4, and an empty list still
     * shows the header.
     */
    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else EXERCISE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == HEADER) R.layout.item_workout_header else R.layout.item_workout_exercise
        // An anonymous holder is enough because onBindViewHolder looks up the views by id on every
        // bind.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Position 0 is always the header, so the method returns before looking up an exercise.
        if (position == 0) {
            view.findViewById<TextView>(R.id.tv_header_title).text = headerData.title
            view.findViewById<TextView>(R.id.tv_header_subtitle).text = headerData.subTitle
            view.findViewById<TextView>(R.id.tv_header_session_title).text = headerData.headerTitle
            view.findViewById<TextView>(R.id.tv_header_session_subtitle).text = headerData.headerSubTitle
            view.findViewById<View>(R.id.iv_header_back).setOnClickListener { exerciseActions.onBack() }
            view.findViewById<View>(R.id.btn_header_add).setOnClickListener { exerciseActions.onAddExercise() }
            return
        }
        // Exercise rows start at position 1, so position 1 shows items[0].
        val exercise = items[position - 1]
        view.findViewById<TextView>(R.id.tv_exercise_name).text = exercise.name
        view.findViewById<TextView>(R.id.tv_exercise_info).apply {
            visibility = if (withOutRegional) View.GONE else View.VISIBLE
            // The text is set even when the view is hidden; the minutes shown are timeDuration /
            // 60, so 120 shows 2.
            text = context.getString(R.string.txt_exercise_info, exercise.timeDuration / 60, exercise.distance)
        }
        view.findViewById<CheckBox>(R.id.cb_exercise_done).isChecked = exercise.isCompleted
        // The repetitions button is hidden on every exercise row.
        view.findViewById<View>(R.id.btn_exercise_repetitions).visibility = View.GONE
        // Opening the details is allowed whether or not the exercise is editable.
        view.setOnClickListener { exerciseActions.onExerciseDetails(exercise) }
        // Every edit control goes through edit, so each one gets the editable check.
        edit(view, R.id.cb_exercise_done, exercise) { exerciseActions.onToggleExercise(it) }
        edit(view, R.id.btn_exercise_move, exercise) { exerciseActions.onMoveExercise(it) }
        edit(view, R.id.btn_exercise_replace, exercise) { exerciseActions.onReplaceExercise(it) }
        edit(view, R.id.btn_exercise_delete, exercise) { exerciseActions.onDeleteExercise(it) }
    }

    /**
     * Sets one click listener for each control; rebinding a recycled row replaces the old
     * listener, so each control acts only on the exercise bound last.
     */
    private fun edit(row: View, id: Int, exercise: Exercise, action: (Exercise) -> Unit) {
        row.findViewById<View>(id).setOnClickListener {
            // The check box keeps the server's state until the edit comes back.
            (it as? CheckBox)?.isChecked = exercise.isCompleted
            // A non-editable exercise never reaches action, and the screen only gets
            // onNotEditable.
            if (exercise.isEditable) action(exercise) else exerciseActions.onNotEditable()
        }
    }

    companion object {
        private const val HEADER = 0
        private const val EXERCISE = 1
    }
}
