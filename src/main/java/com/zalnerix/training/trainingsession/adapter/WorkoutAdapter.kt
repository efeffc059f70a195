/*
 * Lists the day's workout. Position 0 is a header with the workout name, a progress figure and
 * back and add buttons; each later position is items[position - 1]. The adapter holds the exercise
 * list and the progress value and changes them only through setProgress and updateExercise, each
 * of which redraws just the affected row. Every button that edits an exercise goes through edit,
 * which checks isEditable before handing the exercise to WorkoutListener. Server answers arrive as
 * whole Exercise objects that replace the old ones by idExerciseDetail.
 */
package com.zalnerix.training.trainingsession.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.interfaces.WorkoutListener

/**
 * The workout's header (name and progress), then one row per exercise. An exercise that cannot
 * be edited answers every edit with onNotEditableClick; a done one cannot be undone here.
 */
class WorkoutAdapter(
    private val workoutName: String,
    private val items: ArrayList<Exercise>,
    private val listener: WorkoutListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the header shows zero progress until setProgress is first called.
     */
    private var progress = 0

    fun setProgress(progress: Int) {
        this.progress = progress
        // Only the header row is redrawn; the exercise rows stay as they were bound.
        notifyItemChanged(0)
    }

    /** Shows the exercise as the server returned it, in place of the one with its id. */
    fun updateExercise(exercise: Exercise) {
        // Rows are matched by idExerciseDetail, not by reference. If two rows share an id, only
        // the first is replaced, and an id that is not in the list changes nothing.
        val index = items.indexOfFirst { it.idExerciseDetail == exercise.idExerciseDetail }
        if (index >= 0) {
            items[index] = exercise
            // The index is shifted by one because the header sits at position 0, so items[2] is
            // drawn at position 3.
            notifyItemChanged(index + 1)
        }
    }

    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else EXERCISE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == HEADER) R.layout.item_workout_header else R.layout.item_workout_exercise
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == 0) {
            view.findViewById<TextView>(R.id.tv_header_title).text = workoutName
            view.findViewById<TextView>(R.id.tv_header_subtitle).text =
                view.context.getString(R.string.txt_workout_progress, progress)
            view.findViewById<View>(R.id.iv_header_back).setOnClickListener { listener.onBackClick() }
            view.findViewById<View>(R.id.btn_header_add).setOnClickListener { listener.onAddExerciseClick() }
            return
        }
        val exercise = items[position - 1]
        view.findViewById<TextView>(R.id.tv_exercise_name).text = exercise.name
        view.findViewById<TextView>(R.id.tv_exercise_info).text =
            view.context.getString(R.string.txt_exercise_info, exercise.timeDuration / 60, exercise.distance)
        view.findViewById<CheckBox>(R.id.cb_exercise_done).apply {
            isChecked = exercise.isCompleted
            // A completed exercise's check box is disabled, so it cannot be unchecked from the
            // list.
            isEnabled = !exercise.isCompleted
        }
        view.findViewById<Button>(R.id.btn_exercise_repetitions).text =
            view.context.getString(R.string.txt_repetitions, exercise.numberRepetitions)
        // The move button is hidden in every row.
        view.findViewById<View>(R.id.btn_exercise_move).visibility = View.GONE
        view.setOnClickListener { listener.onExerciseClick(exercise) }
        // Each edit is wired to its own child view, so a tap on a button runs that edit rather
        // than the row's click that opens the exercise.
        edit(view, R.id.cb_exercise_done, exercise) { listener.onExerciseDoneClick(it) }
        edit(view, R.id.btn_exercise_repetitions, exercise) { listener.onRepetitionsClick(it) }
        edit(view, R.id.btn_exercise_replace, exercise) { listener.onReplaceExerciseClick(it) }
        edit(view, R.id.btn_exercise_delete, exercise) { listener.onDeleteExerciseClick(it) }
    }

    private fun edit(row: View, id: Int, exercise: Exercise, action: (Exercise) -> Unit) {
        row.findViewById<View>(id).setOnClickListener {
            // The check box keeps the server's state until the edit comes back.
            (it as? CheckBox)?.isChecked = exercise.isCompleted
            // exercise is the object captured at bind time; after updateExercise the row is
            // rebound, and the new object is captured.
            if (exercise.isEditable) action(exercise) else listener.onNotEditableClick()
        }
    }

    companion object {
        private const val HEADER = 0
        private const val EXERCISE = 1
    }
}
