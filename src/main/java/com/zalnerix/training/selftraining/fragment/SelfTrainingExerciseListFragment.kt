/*
 * Lists the exercises of one session, passed in the navigation arguments, under a header built
 * from the session's name and images, and opens the details screen for a chosen exercise. The
 * ExerciseListAdapter is created synchronously in onViewCreated with this fragment as its
 * ExerciseListInterface listener, and the list fades in at once. The view model's loading and
 * error LiveData toggle the loading overlay. Views are found through a cache that onDestroyView
 * clears.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.dialogs.InfoCustomDialog
import com.zalnerix.common.dialogs.InfoCustomDialogData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.SelfTrainingExerciseDetailsInfo
import com.zalnerix.training.interfaces.ExerciseListInterface
import com.zalnerix.training.selftraining.adapter.ExerciseListAdapter
import com.zalnerix.training.selftraining.viewmodel.SelfTrainingExerciseViewModel
import com.zalnerix.training.workout.model.HeaderSessionData

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.Serializable

class SelfTrainingExerciseListFragment : Fragment(), ExerciseListInterface {
    private lateinit var navController: NavController
    private val args by navArgs<SelfTrainingExerciseListFragmentArgs>()
    private val lazyViewModel by viewModel<SelfTrainingExerciseViewModel>()
    private val loadingObserver = Observer<Boolean> { isLoading ->
        findCachedView(R.id.frame_loading)?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val errorObserver = Observer<Boolean> { isError ->
        if (isError) findCachedView(R.id.frame_loading)?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training_content_list, container, false)
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Builds the details argument from the session id and title plus the tapped exercise.
     * Navigation happens only when the current destination defines the action, so a tap after the
     * destination has already changed does nothing.
     */
    override fun openExerciseDetails(exercise: Exercise) {
        val info = SelfTrainingExerciseDetailsInfo(
            id = args.mSessionsListInfo.id,
            title = args.mSessionsListInfo.session,
            exercise = exercise
        )
        val action =
            navController.currentDestination?.getAction(R.id.action_to_self_training_list_exercise_details)
        action?.run {
            val bundle = Bundle().apply {
                // The value goes under the key exerciseInfo, which the details fragment reads as
                // args.exerciseInfo. It is stored as Parcelable when the class implements it,
                // otherwise as Serializable, and otherwise an UnsupportedOperationException is
                // thrown.
                if (Parcelable::class.java.isAssignableFrom(SelfTrainingExerciseDetailsInfo::class.java)) {
                    putParcelable("exerciseInfo", info)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SelfTrainingExerciseDetailsInfo::class.java)) {
                        throw UnsupportedOperationException(
                            SelfTrainingExerciseDetailsInfo::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    putSerializable("exerciseInfo", info as Serializable)
                }
            }
            navController.navigate(
                R.id.action_to_self_training_list_exercise_details,
                bundle
            )
        }
    }

    /**
     * Shown from the assign button with the not-edit-serie-unassigned message, under the same
     * dialog tag the details screen uses.
     */
    override fun showUnassignedSerieDialog() {
        val info =
            InfoCustomDialogData(
                getString(R.string.txt_not_edit_serie_unnasigned),
                true,
                getString(R.string.txt_ok)
            )
        InfoCustomDialog().apply {
            this.data = info
        }.show(parentFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    /**
     * This screen has no player to release. The cache is cleared after super because the fragment
     * outlives its view.
     */
    override fun onDestroyView() {
        with(lazyViewModel) {
            loading.removeObserver(loadingObserver)
            error.removeObserver(errorObserver)
        }
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // The header uses the session name as title, an empty second value, and the session's
        // image and background URLs.
        val headerSessionData = HeaderSessionData(
            args.mSessionsListInfo.session,
            "",
            urlImage = args.mSessionsListInfo.urlImage,
            urlBackgroundImage = args.mSessionsListInfo.urlImageBackground,
        )
        (findCachedView(R.id.recycler_self_training_content) as RecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                this@SelfTrainingExerciseListFragment.context,
                RecyclerView.VERTICAL,
                false
            )
            // regionalSettings is read once at creation, so later changes do not reach this
            // adapter.
            adapter = ExerciseListAdapter(
                headerData = headerSessionData,
                exercises = args.mSessionsListInfo.listExercise,
                listener = this@SelfTrainingExerciseListFragment,
                regionalSettings = lazyViewModel.regionalSettings.value
            )
            (findCachedView(R.id.frame_loading) as FrameLayout).visibility = View.GONE
            startAnimation(
                AnimationUtils.loadAnimation(
                    this.context,
                    R.anim.anim_fade_in
                )
            )
            this.visibility = View.VISIBLE
        }

        // Registered after the adapter is set, so the list is already in place when the first
        // loading or error value arrives.
        with(lazyViewModel) {
            error.observe(viewLifecycleOwner, errorObserver)
            loading.observe(viewLifecycleOwner, loadingObserver)
        }
        (findCachedView(R.id.btn_assign_routine) as Button).setOnClickListener {
            showUnassignedSerieDialog()
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks each id up once and keeps the result. It returns null with no view or an absent id,
     * and those misses are not cached.
     */
    private fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }
}
