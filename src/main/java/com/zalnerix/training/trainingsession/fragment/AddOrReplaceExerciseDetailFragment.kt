/*
 * Shows one exercise so the user can add it (mode 0) or use it as a replacement. The view is
 * filled from navigation args: a player with a preview image and video, the title, the description
 * and, except for objective type 6, a muscle group section with layered icons.
 * ExerciseDetailObserver watches exerciseViewModel.loading while the view exists. The player is
 * paused in onPause and stopped and released in onDestroyView.
 */
package com.zalnerix.training.trainingsession.fragment

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.fitness.training.session.fragment.AddOrReplaceExerciseDetailFragmentArgs
import app.fitness.training.session.fragment.ExerciseAddClickListener
import app.fitness.training.session.fragment.ExerciseBackClickListener
import app.fitness.training.session.fragment.ExerciseDetailObserver
import app.fitness.training.session.fragment.MuscleGroupIcons
import app.fitness.training.session.viewmodel.ExerciseDetailViewModel
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.training.components.PlayerExerciseComponent
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddOrReplaceExerciseDetailFragment : Fragment() {

    companion object {
        private const val defaultIndex = 0
    }

    val exerciseViewModel by viewModel<ExerciseDetailViewModel>()

    val args by navArgs<AddOrReplaceExerciseDetailFragmentArgs>()

    /**
     * Created with the fragment and reused across views; it is registered at the end of
     * onViewCreated and removed in onDestroyView.
     */
    private val exerciseObserver = ExerciseDetailObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_add_or_replace_exercise_detail,
            container,
            false
        )
    }

    /**
     * Uses requireView, so this must run before super.onDestroyView while the view still exists.
     * The player goes with the view: a view made again builds its own.
     */
    override fun onDestroyView() {
        exerciseViewModel.loading.removeObserver(exerciseObserver)
        // The player is stopped first and then released, so no playback is still running when its
        // resources are freed.
        requireView().findViewById<PlayerExerciseComponent>(R.id.player_component)
            .player.stop(false)
        requireView().findViewById<PlayerExerciseComponent>(R.id.player_component).player.release()
        super.onDestroyView()
    }

    override fun onPause() {
        // Only stops playback from carrying on while the fragment is paused; the player itself
        // stays alive until the view is destroyed.
        requireView()
            .findViewById<PlayerExerciseComponent>(R.id.player_component)
            .player.playWhenReady = false
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The preview shows only the exercise image. The video URLs are given to the player
        // separately in the next call.
        view.findViewById<PlayerExerciseComponent>(R.id.player_component)
            .loadPreviewImage(
                urlImage = args.exercise.image.url,
                urlVideo = null
            )

        view.findViewById<PlayerExerciseComponent>(R.id.player_component)
            .setupPlayer(
                urlVideoClick = args.exercise.urlVideoCustom,
                urlVideo = args.exercise.urlVideo
            )

        view.findViewById<TextView>(R.id.tv_exercise_details_title).text =
            args.exercise.title
        // The fallback text is used only when the description is null; an empty description is
        // shown as it is.
        view.findViewById<TextView>(R.id.tv_description).text =
            args.exercise.description ?: getString(R.string.txt_not_description_exercise)
        val objectiveType = args.exercise.idTypeObjetive
        // objective type 6 has no muscle group to show
        if (objectiveType == 6) {
            view.findViewById<LinearLayout>(R.id.ly_group_mucle).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_group_muscle_title).text =
                args.exercise.groupMuscleSet
            view.findViewById<TextView>(R.id.tv_group_muscle).text =
                args.exercise.groupMuscle
            // Two layers: the generic img_todos icon at the bottom, with the icon for the
            // exercise's muscle group drawn on top. If idGroupMuscle has no entry in the map,
            // img_todos is used for both layers.
            val arrayIcons = arrayOfNulls<Drawable>(2)
            arrayIcons[0] = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.img_todos
            )
            arrayIcons[1] = ContextCompat.getDrawable(
                requireContext(),
                MuscleGroupIcons.iconsByGroup[args.exercise.idGroupMuscle]
                    ?: R.drawable.img_todos
            )
            val layerDrawableIcons = LayerDrawable(arrayIcons)
            view.findViewById<ImageView>(R.id.iv_group_muscle)
                .setImageDrawable(layerDrawableIcons)
            view.findViewById<LinearLayout>(R.id.ly_group_mucle).visibility = View.VISIBLE
        }

        // Tied to viewLifecycleOwner and registered after the view is filled, so the observer runs
        // only while this view exists.
        exerciseViewModel.loading.observe(viewLifecycleOwner, exerciseObserver)
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<View>(R.id.iv_back)
            .setOnClickListener(ExerciseBackClickListener(this))

        // Same rule as the activity screen: mode 0 shows the add text and any other mode shows the
        // replace text.
        view.findViewById<Button>(R.id.btn_add_or_replace).text =
            if (args.mode == 0) {
                getString(R.string.txt_btn_add)
            } else {
                getString(R.string.btn_txt_replace)
            }
        view.findViewById<Button>(R.id.btn_add_or_replace)
            .setOnClickListener(ExerciseAddClickListener(this))
    }

}
