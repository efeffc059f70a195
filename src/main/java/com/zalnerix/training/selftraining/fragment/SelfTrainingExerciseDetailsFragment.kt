/*
 * Shows the details of one exercise, passed in the navigation arguments, in a vertical
 * RecyclerView. Its ExerciseDetailsAdapter gets this fragment as its ExerciseDetailsInterface
 * callback. onViewCreated wires the list, the view model's loading and error LiveData and the
 * assign button, then attaches the adapter from a coroutine. The adapter's exercise player is
 * paused in onPause and released in onDestroyView. Views are found through a per-view cache that
 * onDestroyView empties.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.dialogs.InfoCustomDialog
import com.zalnerix.common.dialogs.InfoCustomDialogData
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.training.interfaces.ExerciseDetailsInterface
import com.zalnerix.training.selftraining.adapter.ExerciseDetailsAdapter
import com.zalnerix.training.selftraining.viewmodel.SelfTrainingExerciseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfTrainingExerciseDetailsFragment : Fragment(),
    ExerciseDetailsInterface {
    private lateinit var navController: NavController
    var detailsAdapter: ExerciseDetailsAdapter? = null
    private val lazyViewModel by viewModel<SelfTrainingExerciseViewModel>()
    private val args by navArgs<SelfTrainingExerciseDetailsFragmentArgs>()
    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            findCachedView(R.id.frame_loading)?.visibility = View.VISIBLE
        } else {
            findCachedView(R.id.frame_loading)?.visibility = View.GONE
        }
    }

    /**
     * Only hides the overlay on error; a false value leaves it as the loading observer last set
     * it.
     */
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

    override fun onEditSerie(editSerie: EditSerie) {
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Reached from the assign button and also open to the adapter through
     * ExerciseDetailsInterface. Shows the cannot-edit-unassigned message with an OK button under a
     * fixed tag in the parent fragment manager.
     */
    override fun showNotEditableDialog() {
        val info =
            InfoCustomDialogData(
                getString(R.string.txt_cannot_edit_unassigned),
                true,
                getString(R.string.txt_ok)
            )
        InfoCustomDialog().apply {
            this.data = info
        }.show(parentFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    /**
     * Observers are removed by hand and the player is released while the view still exists. The
     * cache is cleared after super because this fragment outlives its view, so a later view never
     * receives views of the destroyed layout.
     */
    override fun onDestroyView() {
        with(lazyViewModel) {
            loading.removeObserver(loadingObserver)
            error.removeObserver(errorObserver)
        }
        detailsAdapter?.exercisePlayer?.releasePlayer()
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        // Only pauses here; release waits for onDestroyView.
        detailsAdapter?.exercisePlayer?.pausePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        (findCachedView(R.id.recycler_self_training_content) as RecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        with(lazyViewModel) {
            error.observe(viewLifecycleOwner, errorObserver)
            loading.observe(viewLifecycleOwner, loadingObserver)
        }
        (findCachedView(R.id.btn_assign_routine) as Button).setOnClickListener {
            showNotEditableDialog()
        }
        (findCachedView(R.id.frame_loading) as FrameLayout).visibility = View.GONE


        // The adapter is set in a posted main-thread coroutine, so it attaches after onViewCreated
        // returns, not during it; the coroutine is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // regionalSettings is read once here, so the adapter keeps its value at that moment
            // and later changes do not reach it.
            detailsAdapter = ExerciseDetailsAdapter(
                args.exerciseInfo,
                this@SelfTrainingExerciseDetailsFragment,
                lazyViewModel.regionalSettings.value
            )
            (findCachedView(R.id.recycler_self_training_content) as RecyclerView).adapter = detailsAdapter
        }
        (findCachedView(R.id.recycler_self_training_content) as RecyclerView).apply {
            // The list fades in at once, even though its adapter is only set when the coroutine
            // above runs.
            startAnimation(
                AnimationUtils.loadAnimation(
                    this.context,
                    R.anim.anim_fade_in
                )
            )
            visibility = View.VISIBLE
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks each id up once and keeps the result. It returns null before the view exists, after it
     * is destroyed, or when the id is absent. Such misses are not cached, so later calls try
     * again.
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
