/*
 * Turns a self-training session into a scrolling list. Position 0 is a header built from
 * HeaderSessionData, and every later position is one Exercise, so the list is always one row
 * longer than the exercises. getItemViewType picks the layout from the position alone, and
 * onCreateViewHolder inflates it into a plain holder. onBindViewHolder then looks up each view by
 * id on every bind. Taps go out through ExerciseListInterface: the header's back view calls
 * navigateBack, and an exercise row calls openExerciseDetails with its exercise.
 */
package com.zalnerix.training.selftraining.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.interfaces.ExerciseListInterface
import com.zalnerix.training.workout.model.HeaderSessionData

/** The session's header (titles, picture, background), then one row per exercise. */
class ExerciseListAdapter(
    private val headerData: HeaderSessionData,
    private val exercises: ArrayList<Exercise>,
    private val listener: ExerciseListInterface,
    // Self-training sessions are read-only and show metric values: the settings are not used.
    regionalSettings: RegionalConfigurationDataSettings?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The extra position is for the header, so an empty exercise list still shows the header on
     * its own.
     */
    override fun getItemCount() = exercises.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else EXERCISE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == HEADER) R.layout.item_self_training_session_header else R.layout.item_self_training_exercise
        // The holder is an anonymous subclass that keeps only itemView, so binding has to find its
        // views again each time.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == 0) {
            view.findViewById<TextView>(R.id.tv_header_title).text = headerData.title
            view.findViewById<TextView>(R.id.tv_header_subtitle).text = headerData.subtitle
            Glide.with(view).load(headerData.urlImage).into(view.findViewById<ImageView>(R.id.iv_header_image))
            Glide.with(view).load(headerData.urlBackgroundImage).into(view.findViewById<ImageView>(R.id.iv_header_background))
            view.findViewById<View>(R.id.iv_header_back).setOnClickListener { listener.navigateBack() }
            // Returning here keeps the header out of the exercise binding below, which would
            // otherwise read exercises[-1].
            return
        }
        // Positions are shifted by one for the header, so position 1 shows exercises[0].
        val exercise = exercises[position - 1]
        view.findViewById<TextView>(R.id.tv_exercise_name).text = exercise.name
        // The duration is divided by 60 before it fills the string's first argument; with whole
        // numbers, 150 becomes 2.
        view.findViewById<TextView>(R.id.tv_exercise_info).text =
            view.context.getString(R.string.txt_exercise_info, exercise.timeDuration / 60, exercise.distance)
        view.findViewById<TextView>(R.id.tv_exercise_repetitions).text =
            view.context.getString(R.string.txt_repetitions, exercise.numberRepetitions)
        view.setOnClickListener { listener.openExerciseDetails(exercise) }
    }

    companion object {
        private const val HEADER = 0
        private const val EXERCISE = 1
    }
}
