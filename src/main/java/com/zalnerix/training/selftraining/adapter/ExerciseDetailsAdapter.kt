/*
 * Shows a self-training exercise as a two-row list: a header holding the video player, then one
 * serie row built from the exercise's template values. The header holder is kept in exercisePlayer
 * so that the screen can pause or release the video. Tapping the serie hands the built EditSerie
 * to the listener, while the back icon asks the listener to navigate back.
 */
package com.zalnerix.training.selftraining.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.uimodel.training.SelfTrainingExerciseDetailsInfo
import com.zalnerix.training.components.PlayerExerciseComponent
import com.zalnerix.training.interfaces.ExerciseDetailsInterface

/**
 * An exercise's details: the header with its video, then its serie as the template sets it
 * (repetitions, duration, distance). Nothing here edits it.
 */
class ExerciseDetailsAdapter(
    private val info: SelfTrainingExerciseDetailsInfo,
    private val listener: ExerciseDetailsInterface,
    // The serie shows the template's metric values; the centre's units are not applied here.
    regionalSettings: RegionalConfigurationDataSettings?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The header's player, once the list has created it. */
    var exercisePlayer: ExercisePlayer? = null

    /**
     * Builds the one serie shown from the exercise: duration comes from timeDuration, the
     * repetitions become a string, datePerformed is empty, and id and numberSeries are both fixed
     * at 1.
     */
    private val serie = info.exercise.run {
        EditSerie(
            datePerformed = "", distance = distance, duration = timeDuration, id = 1, idDetail = idExerciseDetail,
            numberRepetition = numberRepetitions.toString(), numberSeries = 1
        )
    }

    /** The header row: its component plays the exercise's video. */
    class ExercisePlayer(view: View) : RecyclerView.ViewHolder(view) {
        val component: PlayerExerciseComponent = view.findViewById(R.id.player_component)

        /**
         * Pauses without releasing, so playback can resume later on the same player.
         */
        fun pausePlayer() {
            component.player.playWhenReady = false
        }

        /**
         * Frees the player; the component's player should not be used after this.
         */
        fun releasePlayer() = component.player.release()
    }

    /**
     * Always two rows: position 0 is the header and position 1 is the serie.
     */
    override fun getItemCount() = 2

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else SERIE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == SERIE) {
            // The serie row keeps no fields, so an anonymous holder is enough.
            return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_self_training_serie, parent, false)) {}
        }
        // The video is set up once, with the holder: the exercise does not change.
        return ExercisePlayer(inflater.inflate(R.layout.item_self_training_exercise_player, parent, false)).apply {
            component.loadPreviewImage(info.exercise.urlImage, info.exercise.urlVideo)
            // A null video URL skips setupPlayer, leaving only the preview image.
            info.exercise.urlVideo?.let { component.setupPlayer(null, it) }
            // Kept so that the owner can pause or release the player; a recreated header replaces
            // it.
            exercisePlayer = this
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // The header binds only its texts and the back tap, since its video was set up when the
        // holder was created.
        if (position == 0) {
            view.findViewById<TextView>(R.id.tv_header_title).text = info.exercise.name
            view.findViewById<TextView>(R.id.tv_header_subtitle).text = info.title
            view.findViewById<View>(R.id.iv_header_back).setOnClickListener { listener.navigateBack() }
            return
        }
        view.findViewById<TextView>(R.id.tv_serie_name).text = view.context.getString(R.string.txt_serie_number, serie.numberSeries)
        view.findViewById<TextView>(R.id.tv_serie_repetitions).text =
            view.context.getString(R.string.txt_repetitions, info.exercise.numberRepetitions)
        // Duration is divided by 60 with integer division, e.g. 150 shows as 2 and the remainder
        // is dropped; distance is shown as stored.
        view.findViewById<TextView>(R.id.tv_serie_info).text =
            view.context.getString(R.string.txt_exercise_info, serie.duration / 60, serie.distance)
        // Tapping hands the built serie to the screen; the adapter itself never changes it.
        view.setOnClickListener { listener.onEditSerie(serie) }
    }

    companion object {
        /**
         * View-type codes shared by getItemViewType and onCreateViewHolder.
         */
        private const val HEADER = 0
        private const val SERIE = 1
    }
}
