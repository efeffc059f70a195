/*
 * Shows a workout session's exercise list and lets the user delete, mark done, change repetitions,
 * replace or add exercises, open an exercise's details, or finish with a satisfaction rating. User
 * actions arrive through the WorkoutListener callbacks, which either open a dialog, navigate, or
 * show the loading dialog and call a WorkoutViewModel method. Results come back through four
 * LiveData streams, each handled by an observer object built with this fragment. The view model is
 * created from the navigation arguments. onViewCreated registers the observers, and onResume
 * requests the workout again, so every return to the screen reloads it.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.dialogs.InfoDialog
import com.zalnerix.common.dialogs.InfoDialogData
import com.zalnerix.common.dialogs.ResultDialog
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.Satisfaction
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import app.fitness.DialogHolder
import com.zalnerix.training.interfaces.WorkoutListener
import com.zalnerix.training.trainingsession.adapter.WorkoutAdapter
import com.zalnerix.training.trainingsession.viewmodel.WorkoutViewModel
import com.zalnerix.training.utils.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WorkoutFragment : Fragment() {

    /**
     * Set in onViewCreated from the root view; the navigation callbacks depend on it, so they must
     * not run before the view exists.
     */
    lateinit var navController: NavController
    /**
     * Created as the last step of onViewCreated, so a callback that reaches showDialog before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loadingUtil: DialogHolder
    lateinit var workoutAdapter: WorkoutAdapter

    /**
     * Read lazily from the fragment's arguments bundle; it supplies idClient, idBusiness and
     * workoutName to every request and navigation below.
     */
    val workoutArgs: WorkoutFragmentArgs by navArgs()

    /**
     * Resolved lazily by Koin on first access, with workoutArgs passed as its creation parameter.
     */
    val workoutViewModel: WorkoutViewModel by viewModel { parametersOf(workoutArgs) }

    /**
     * Each observer is created once per fragment instance, so the exact instance registered in
     * onViewCreated is the one removed in onDestroyView.
     */
    val exercisesObserver: Observer<ArrayList<Exercise>> = ExercisesObserver(this)

    val progressObserver: Observer<Int> = ProgressObserver(this)

    val exerciseObserver: Observer<Exercise> = ExerciseObserver(this)

    val statusObserver: Observer<Exercise> = StatusObserver(this)

    /**
     * Implements the WorkoutListener actions for one exercise row or for the screen as a whole;
     * calls that reach the view model show the loading dialog first.
     */
    val exerciseCallbacks = object : WorkoutListener {
        override fun onDeleteExerciseClick(exercise: Exercise) {
            // Deletion happens only after the user confirms; dismissing the dialog sends nothing.
            DialogUtils.showConfirmDeleteDialog(
                requireContext(),
                childFragmentManager,
                object : ResultDialog.OnConfirmListener {
                    override fun onConfirm() {
                        loadingUtil.showDialog()
                        workoutViewModel.deleteExercise(exercise)
                    }
                }
            )
        }

        override fun onRepetitionsClick(exercise: Exercise) {
            DialogUtils.showSelectorDialog(
                requireContext(),
                childFragmentManager,
                object : ResultDialog.OnOptionSelectedListener {
                    override fun onOptionSelected(position: Int) {
                        loadingUtil.showDialog()
                        // The selector's position is shifted by one, so position 0 is sent as 1
                        // and position 4 as 5, together with the exercise's header and detail ids.
                        workoutViewModel.updateRepetitions(
                            exercise.idWorkoutHeader,
                            exercise.idExerciseDetail,
                            position + 1,
                            workoutArgs.idClient,
                            workoutArgs.idBusiness
                        )
                    }
                }
            )
        }

        override fun onExerciseDoneClick(exercise: Exercise) {
            // Unlike deletion, marking an exercise done needs no confirmation.
            loadingUtil.showDialog()
            workoutViewModel.markExerciseDone(exercise)
        }

        override fun onExerciseClick(exercise: Exercise) {
            // The analytics event is logged on every tap, even when the navigation guard below
            // skips navigating.
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent(
                    "Evnt_Tab_EntrenoDetalleScreen_Ejercicio",
                    null
                )

            // If the session has not loaded yet, the details screen receives an empty executions
            // list instead of null.
            val directions = WorkoutFragmentDirections.navigateToWorkoutDetails(
                workoutDetailsData = WorkoutDetailsData(
                    exercise,
                    workoutArgs.workoutName,
                    workoutViewModel.workoutSession?.executions ?: arrayListOf(),
                    arrayListOf()
                )
            )
            // Navigate only if the action exists from the current destination
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }

        override fun onReplaceExerciseClick(exercise: Exercise) {
            // Action 1 carries the exercise being replaced, while the add flow below uses action 0
            // and passes no exercise.
            val directions = WorkoutFragmentDirections.actionToAddOrReplaceActivity(
                action = 1,
                basicData = AddOrReplaceBasicData(
                    exercise.idWorkoutHeader,
                    3,
                    workoutArgs.idBusiness,
                    workoutArgs.idClient,
                    exercise
                )
            )
            // Navigating with an action that the current destination lacks throws
            // IllegalArgumentException, for example on a second tap after navigation has already
            // started, so the call is skipped in that case.
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }

        override fun onAddExerciseClick() {
            val directions = WorkoutFragmentDirections.actionToAddOrReplaceActivity(
                action = 0,
                basicData = AddOrReplaceBasicData(
                    workoutViewModel.workoutSession?.idWorkoutHeader ?: -1,
                    3,
                    workoutArgs.idBusiness,
                    workoutArgs.idClient
                )
            )
            if (navController.currentDestination?.getAction(directions.actionId) != null) {
                navController.navigate(directions)
            }
        }

        override fun onBackClick() {
            // Does nothing when the fragment is not attached to an activity.
            activity?.onBackPressed()
        }

        override fun onNotEditableClick() {
            // Shown instead of an edit action, using a fixed tag in the child fragment manager.
            InfoDialog.newInstance(
                InfoDialogData(
                    getString(R.string.txt_not_edit_session_permission),
                    true,
                    getString(R.string.txt_ok)
                )
            ).show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, not on each view recreation or resume.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Training", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_workout, container, false)
    }

    override fun onDestroyView() {
        // Explicitly detaches the same observer instances before the view is torn down, in
        // addition to the removal that viewLifecycleOwner performs on destroy.
        workoutViewModel.exercisesLiveData.removeObserver(exercisesObserver)
        workoutViewModel.progressLiveData.removeObserver(progressObserver)
        workoutViewModel.exerciseLiveData.removeObserver(exerciseObserver)
        workoutViewModel.statusLiveData.removeObserver(statusObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hides the list and shows the loading frame before the request, so stale rows are not
        // visible while reloading.
        requireView().findViewById<RecyclerView>(R.id.recycler_workout).isVisible = false
        requireView().findViewById<FrameLayout>(R.id.frame_loading).isVisible = true

        // Runs on every resume, so this covers the first display and the return from the add,
        // replace or details screens, and changes made there are fetched.
        workoutViewModel.getWorkout(workoutArgs.idClient, workoutArgs.idBusiness)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Found by walking up from this view to its NavHost.
        navController = Navigation.findNavController(view)

        // VIEW AND OBJECTS INSTANCES
        // Recycler
        requireView().findViewById<RecyclerView>(R.id.recycler_workout).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        // Tells the RecyclerView that adapter changes do not alter its own size, which avoids a
        // full relayout on each update.
        requireView().findViewById<RecyclerView>(R.id.recycler_workout).setHasFixedSize(true)

        requireView().findViewById<Button>(R.id.btn_finish_workout).setOnClickListener {
            // The finish button always opens the rating dialog with endTraining set to true.
            showResultDialog(true)
        }

        // Bound to the view lifecycle, so updates stop while the view is destroyed and resume
        // after it is recreated.
        workoutViewModel.exercisesLiveData.observe(viewLifecycleOwner, exercisesObserver)
        workoutViewModel.progressLiveData.observe(viewLifecycleOwner, progressObserver)
        workoutViewModel.exerciseLiveData.observe(viewLifecycleOwner, exerciseObserver)
        workoutViewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)


        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_exercise)
            .setOnRefreshListener {
                // A pull-to-refresh repeats the same request as onResume but uses the loading
                // dialog instead of hiding the list.
                loadingUtil.showDialog()
                workoutViewModel.getWorkout(workoutArgs.idClient, workoutArgs.idBusiness)
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_exercise)
            .setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.corporate_color)
            )

        loadingUtil = DialogHolder(childFragmentManager, 20L)
    }

    /**
     * Builds the satisfaction dialog with three choices in the order very difficult, very easy,
     * fine. Selecting one shows the loading dialog and sends the endTraining flag and the choice's
     * id to the view model.
     */
    fun showResultDialog(endTraining: Boolean) {
        ResultDialog.newInstance(
            ResultData(
                title = getString(R.string.txt_almost_done),
                subtitle = getString(R.string.txt_tell_us_to_finish),
                question = getString(R.string.txt_question_training_finished),
                firstState = Satisfaction.VERY_DIFFICULT,
                secondState = Satisfaction.VERY_EASY,
                thirdState = Satisfaction.FINE,
                listener = object : ResultDialog.OnSatisfactionListener {
                    override fun onSatisfactionSelected(satisfaction: Satisfaction) {
                        loadingUtil.showDialog()
                        workoutViewModel.sendSatisfaction(endTraining, satisfaction.id)
                    }
                },
                type = TypeResultScreen.SATISFACTION,
                level = LevelResultScreen.SUCCESS
            )
        ).show(
            childFragmentManager,
            "DIALOG_SATISFACTION_TAG"
        )
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

}
