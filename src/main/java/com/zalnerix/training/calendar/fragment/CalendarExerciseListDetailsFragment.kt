/*
 * Shows the exercises of one calendar session read from navigation args, and turns list actions
 * into view-model calls or navigation. onViewCreated flattens the session's warm-up, main and
 * calm-down parts into one list for a WorkoutAdapter that calls back into this fragment through
 * ExerciseActions. Toggle, move and delete each show the loading dialog, then launch a
 * WorkoutViewModel suspend call in viewModelScope. The results come back through the
 * exerciseEvents and statusEvents observers registered on the view lifecycle. Details, add and
 * replace navigate by action id with a bundle whose put method is chosen from the data class at
 * runtime.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.common.dialog.DialogCallbacks
import app.core.common.dialog.DialogData
import app.core.common.dialog.InfoDialogFragment
import app.fitness.DialogHolder
import app.core.training.calendar.details.CalendarExerciseArgs
import app.core.training.calendar.details.ExerciseObserver
import app.core.training.calendar.details.ExerciseRefreshListener
import app.core.training.calendar.details.StatusObserver
import app.core.training.calendar.viewmodel.WorkoutViewModel
import app.core.training.dialogs.ExerciseDialogs
import app.core.training.header.model.WorkoutHeaderData
import app.core.training.listener.ExerciseActions
import app.core.training.workout.adapter.WorkoutAdapter
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import com.zalnerix.common.entities.uimodel.training.WorkoutDetailsData
import java.io.Serializable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalendarExerciseListDetailsFragment : Fragment(), ExerciseActions {
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var workoutAdapter: WorkoutAdapter
    /**
     * Bound to childFragmentManager in onViewCreated. Each mutating action shows it, but this
     * class never hides it itself.
     */
    lateinit var loadingUtil: DialogHolder

    private val args by navArgs<CalendarExerciseArgs>()


    private val workoutViewModel by viewModel<WorkoutViewModel>()

    /**
     * Captured from the view in onViewCreated, so navigation callbacks are valid only while the
     * view exists.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_workout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        loadingUtil = DialogHolder(childFragmentManager, 20L)

        // The title formats the session number into txt_sessions_enumerator, while the header
        // lines come straight from the navigation args.
        val headerData = WorkoutHeaderData(
            title = getString(
                R.string.txt_sessions_enumerator,
                args.session.numberSession
            ),
            subTitle = getString(
                R.string.txt_details
            ),
            headerTitle = args.title,
            headerSubTitle = args.subtitle
        )

        // Read once at setup. Later changes to settings do not reach this adapter instance.
        val settings = workoutViewModel.settings.value

        // The order is fixed as warm-up, then main, then calm-down, so adapter positions run
        // across all three parts in that sequence.
        val items = mutableListOf<Exercise>().apply {
            addAll(args.session.warmUpPart)
            addAll(args.session.mainPart)
            addAll(args.session.calmDownPart)
        }

        // Runs offline and without options or regional content. onExerciseDetails passes the same
        // three flags on to the details screen.
        workoutAdapter = WorkoutAdapter(
            isOnline = false,
            headerData = headerData,
            items = items,
            exerciseActions = this,
            settings = settings,
            withOutOptions = true,
            withOutRegional = true
        )

        // requireView() returns the same view passed to onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.recycler_workout).apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            setHasFixedSize(true)
            adapter = workoutAdapter
        }

        // The list comes from args rather than a fetch, so the finish button and loading frame
        // stay hidden and the list is shown at once.
        requireView().findViewById<FrameLayout>(R.id.layout_button_finish_workout).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_workout).visibility = View.VISIBLE

        // Clears any leftover spinner and routes pull-to-refresh to ExerciseRefreshListener, which
        // holds this fragment.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_exercise).apply {
            isRefreshing = false
            setOnRefreshListener(ExerciseRefreshListener(this@CalendarExerciseListDetailsFragment))
            setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.corporate_color)
            )
        }


        // Tied to viewLifecycleOwner, so the observers stop receiving events once the view is
        // destroyed.
        workoutViewModel.exerciseEvents.observe(viewLifecycleOwner, exerciseObserver)
        workoutViewModel.statusEvents.observe(viewLifecycleOwner, statusObserver)
    }


    /**
     * Initialised at construction, before onViewCreated runs, so the observe calls above never see
     * them unset.
     */
    private val statusObserver = StatusObserver(this)

    private val exerciseObserver = ExerciseObserver(this)

    /**
     * The dialog is shown before the launch. Because the job runs in viewModelScope, it continues
     * if the fragment's view goes away first.
     */
    override fun onToggleExercise(exercise: Exercise) {
        loadingUtil.showDialog()
        workoutViewModel.viewModelScope.launch {
            workoutViewModel.toggleExerciseDone(exercise)
        }
    }

    /**
     * The details header is always the generic txt_details string, not the session title.
     */
    override fun onExerciseDetails(exercise: Exercise) {
        val data = WorkoutDetailsData(
            data = exercise,
            header = getString(R.string.txt_details),
            isOnline = false,
            withOutOptions = true,
            withOutRegional = true
        )

        // Same guard as the other navigations: without the action on the current destination, the
        // tap does nothing instead of throwing.
        if (navController.currentDestination?.getAction(R.id.action_to_workout_details) != null) {
            navController.navigate(
                R.id.action_to_workout_details,
                Bundle().apply {
                    // The class check selects putParcelable or putSerializable. A type
                    // implementing neither throws UnsupportedOperationException when tapped.
                    if (Parcelable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                        putParcelable("workoutDetailsData", data)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(WorkoutDetailsData::class.java)) {
                            throw UnsupportedOperationException(
                                WorkoutDetailsData::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        putSerializable("workoutDetailsData", data as Serializable)
                    }
                }
            )
        }
    }

    /**
     * Nothing changes until a position is picked in the dialog.
     */
    override fun onMoveExercise(exercise: Exercise) {
        ExerciseDialogs.showPositionDialog(
            requireContext(),
            childFragmentManager,
            object : DialogCallbacks.OnPositionListener {
                override fun onPositionSelected(position: Int) {
                    loadingUtil.showDialog()
                    // The header comes from the exercise itself, while week and day come from the
                    // session args.
                    val idWorkoutHeader = exercise.idWorkoutHeader
                    val numberSessionWeek = args.session.numberSessionWeek
                    val numberSessionDay = args.session.numberSessionDay

                    workoutViewModel.viewModelScope.launch {
                        // The value sent is shifted by one, so selecting position 0 sends index 1
                        // and position 4 sends 5.
                        workoutViewModel.moveExercise(
                            exercise = exercise,
                            header = idWorkoutHeader,
                            index = position + 1,
                            numberSessionWeek = numberSessionWeek,
                            numberSessionDay = numberSessionDay
                        )
                    }
                }
            }
        )
    }

    /**
     * The removal starts only from onConfirm. Dismissing the dialog leaves the list untouched.
     */
    override fun onDeleteExercise(exercise: Exercise) {
        ExerciseDialogs.showConfirmDialog(
            requireContext(),
            childFragmentManager,
            object : DialogCallbacks.OnConfirmListener {
                override fun onConfirm() {
                    loadingUtil.showDialog()
                    workoutViewModel.viewModelScope.launch {
                        workoutViewModel.removeExercise(exercise)
                    }
                }
            }
        )
    }

    override fun onNotEditable() {
        val dialogData = DialogData(
            message = getString(R.string.txt_not_edit_session_permission),
            true,
            accept = getString(R.string.txt_ok)
        )
        // The tag identifies this dialog inside childFragmentManager.
        InfoDialogFragment().apply {
            data = dialogData
        }.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
    }

    override fun onAddExercise() {
        // The header, day and week come from the session, but the part id is fixed at 3.
        // onReplaceExercise instead takes the part id from the exercise.
        val data = AddOrReplaceBasicData(
            idWorkoutHeader = args.session.idWorkoutHeader,
            idPartWorkout = 3,
            numberDay = args.session.numberSessionDay,
            numberWeek = args.session.numberSessionWeek
        )

        if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity) != null) {
            navController.navigate(
                R.id.action_to_add_or_replace_activity,
                Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                        putParcelable("basicData", data)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                            throw UnsupportedOperationException(
                                AddOrReplaceBasicData::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        putSerializable("basicData", data as Serializable)
                    }
                    // The integer 0 distinguishes this add request from onReplaceExercise, which
                    // sends 1 to the same action.
                    putInt("action", 0)
                }
            )
        }
    }

    override fun onReplaceExercise(exercise: Exercise) {
        // Unlike the add path, this data carries the exercise being replaced and that exercise's
        // own idPartWorkout.
        val data = AddOrReplaceBasicData(
            idWorkoutHeader = args.session.idWorkoutHeader,
            idPartWorkout = exercise.idPartWorkout,
            numberDay = args.session.numberSessionDay,
            numberWeek = args.session.numberSessionWeek,
            exercise = exercise
        )

        if (navController.currentDestination?.getAction(R.id.action_to_add_or_replace_activity) != null) {
            navController.navigate(
                R.id.action_to_add_or_replace_activity,
                Bundle().apply {
                    if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                        putParcelable("basicData", data)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                            throw UnsupportedOperationException(
                                AddOrReplaceBasicData::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }
                        putSerializable("basicData", data as Serializable)
                    }
                    putInt("action", 1)
                }
            )
        }
    }

    /**
     * Delegates to the host activity's back handling and does nothing if the fragment is no longer
     * attached.
     */
    override fun onBack() {
        activity?.onBackPressed()
    }

    /**
     * The observers are detached explicitly before super.onDestroyView, in addition to the
     * lifecycle-bound removal.
     */
    override fun onDestroyView() {
        workoutViewModel.exerciseEvents.removeObserver(exerciseObserver)
        workoutViewModel.statusEvents.removeObserver(statusObserver)
        super.onDestroyView()
    }

    companion object {
        const val defaultCode = 0
    }
}
