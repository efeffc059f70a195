/*
 * Shows one day's diet: a week calendar picks the date, two tabs choose training or rest day, and
 * a list and summary panel show intakes, macro percentages and kcal. Data comes from DietViewModel
 * through six LiveData streams, each handled by an observer object that calls back into this
 * fragment. Requests that arrive through the DietView methods are forwarded to the view model
 * together with the selected tab. Observers are registered against the view lifecycle in
 * onViewCreated and removed in onDestroyView. The first load is the menu carried by dietDay when
 * there is one, otherwise today's diet.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.common.ui.ToolbarComponent
import app.fitness.calendar.CalendarWeekSelectorListener
import app.fitness.calendar.model.TypeWeekDay as WeekStart
import app.modules.common.dialog.InfoDialogData
import app.modules.common.dialog.InfoDialogFragment
import app.modules.common.dialog.InfoDialogListener
import app.fitness.currentDate
import app.fitness.formatCurrentDate
import app.fitness.monthNames
import app.fitness.weekdayLetters
import app.modules.diet.ui.adapter.DietPresenter
import app.modules.diet.ui.adapter.DietView
import app.modules.diet.ui.fragments.DietDataObserver
import app.modules.diet.ui.fragments.DietFragmentArgs
import app.modules.diet.ui.fragments.DietObserver
import app.modules.diet.ui.fragments.IntakeObserver
import app.modules.diet.ui.fragments.LoadingObserver
import app.modules.diet.ui.fragments.SyncObserver
import app.modules.diet.ui.fragments.SyncingObserver
import app.modules.diet.ui.fragments.ToolbarBackListener
import app.modules.diet.viewmodel.DietViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.ceil
import kotlin.math.roundToInt

class DietFragment : Fragment(), DietView {

    /**
     * Supplied by Koin and scoped to this fragment, so the view model and its LiveData values
     * outlive view recreation.
     */
    val dietViewModel: DietViewModel by viewModel()
    val args: DietFragmentArgs by navArgs()
    lateinit var navController: NavController
    val dayIndices: ArrayList<Int> = arrayListOf()
    /**
     * Holds the progress bar of the row whose sync was last requested; it stays null until
     * syncDietData runs.
     */
    var progressBar: ProgressBar? = null
    /**
     * Set to null on each date pick so the previous day's presenter is dropped before the new day
     * loads.
     */
    var dietPresenter: DietPresenter? = null
    /**
     * Observers are kept as fields so the same instances can be passed to observe and later to
     * removeObserver.
     */
    val loadingObserver: Observer<Boolean> = LoadingObserver(this)

    override fun showInfoDialog(title: String, message: String) = showDialog(title, message)

    /**
     * Confirming the dialog triggers no further action from this fragment.
     */
    class InfoDialogCallback : InfoDialogListener {
        override fun onConfirm() {}
    }

    /**
     * Inside apply the receiver is the dialog, itself a Fragment, so this@DietFragment is needed
     * to take getString and parentFragmentManager from this attached fragment rather than the
     * unattached dialog.
     */
    fun showDialog(title: String, message: String) {
        InfoDialogFragment().apply {
            data =
                InfoDialogData(
                    title,
                    message,
                    this@DietFragment.getString(R.string.txt_ok),
                    InfoDialogCallback()
                )
            show(
                this@DietFragment.parentFragmentManager,
                "INFO_PERMISSION_DIALOG"
            )
        }
    }

    val syncingObserver: Observer<Boolean> = SyncingObserver(this)
    val dietDataObserver: Observer<DietViewData> = DietDataObserver(this)
    /**
     * Each pick hides the list and shows the loading frame before the request, so the old day's
     * intakes are not shown while the new one loads; the date string goes to loadDietForDate
     * unchanged.
     */
    val weekSelectorListener: CalendarWeekSelectorListener = object : CalendarWeekSelectorListener {
        override fun onDateSelected(date: String) {
            dietPresenter = null
            requireView().findViewById<RecyclerView>(R.id.rv_diet_list).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
            dietViewModel.loadDietForDate(date)
        }
    }
    private val analytics get() = FirebaseAnalytics.getInstance(requireContext())

    /**
     * Both events are logged once per fragment creation, not again when only the view is
     * recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logEvent("View_Diet_HomeScreen", null)
        analytics.logEvent("Evnt_Btn_Nutricion_VerDiaEntrenamiento", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_diet, container, false)
    }

    /**
     * These removals match the six observe calls in onViewCreated one for one, so adding or
     * dropping a stream means changing both places.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dietViewModel.loading.removeObserver(loadingObserver)
        dietViewModel.syncing.removeObserver(syncingObserver)
        dietViewModel.dietData.removeObserver(dietDataObserver)
        dietViewModel.sync.removeObserver(syncObserver)
        dietViewModel.intake.removeObserver(intakeObserver)
        dietViewModel.diet.removeObserver(dietObserver)
    }

    /**
     * Tab 0 is the training-day tab, the first added in onViewCreated, and any other tab counts as
     * a rest day. The row's progress bar is stored before the view model call.
     */
    override fun syncDietData(position: Int, done: Boolean, pbSync: ProgressBar) {
        progressBar = pbSync
        val isTrainingDay =
            requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).selectedTabPosition == 0
        dietViewModel.syncDietData(position, done, isTrainingDay)
    }

    /**
     * Uses the same tab test, so with the second tab selected, loadDay(3) becomes loadDay(3,
     * false).
     */
    override fun loadDay(day: Int) {
        val isTrainingDay =
            requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).selectedTabPosition == 0
        dietViewModel.loadDay(day, isTrainingDay)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Found from the view, so the fragment must be shown inside a NavHost or this throws.
        navController = Navigation.findNavController(view)

        requireView().findViewById<RecyclerView>(R.id.rv_diet_list).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.rv_diet_list).setHasFixedSize(true)

        val currentDate = currentDate()


        context?.let {
            // A first week day of 7 means the week starts on Sunday
            val typeWeek =
                if (dietViewModel.preferences.value.firstWeekDay == 7) WeekStart.SUNDAY
                else WeekStart.MONDAY

            val weekdayLetters: ArrayList<String> = ArrayList<String>().apply { addAll(weekdayLetters(it)) }
            val namesMonths: ArrayList<String> = ArrayList<String>().apply { addAll(monthNames(it)) }

            // The listener and the labels are set before buildCalendarView so the first render already
            // has names and callbacks.
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
                .calendarWeekSelectorListener = weekSelectorListener
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet).setArrayLetterDays(
                weekdayLetters
            )
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet).setArrayMonthsName(
                namesMonths
            )
            requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
                .buildCalendarView(
                    currentDate,
                    typeWeek
                )
        }

        requireView().findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<ImageView>(R.id.iv_left_toolbar).setOnClickListener(
                ToolbarBackListener(this)
            )

        // The order fixes index 0 as the training day and 1 as the rest day, which syncDietData
        // and loadDay depend on.
        requireView().findViewById<TabLayout>(R.id.tab_layout_main_diet).run {
            newTab().also {
                it.setText(getString(R.string.txt_training_day))
                addTab(it)
            }
            newTab().also {
                it.setText(getString(R.string.txt_break_day))
                addTab(it)
            }
        }

        // Bound to viewLifecycleOwner, so updates reach only the current view.
        dietViewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        dietViewModel.syncing.observe(viewLifecycleOwner, syncingObserver)
        dietViewModel.dietData.observe(viewLifecycleOwner, dietDataObserver)
        dietViewModel.sync.observe(viewLifecycleOwner, syncObserver)
        dietViewModel.intake.observe(viewLifecycleOwner, intakeObserver)
        dietViewModel.diet.observe(viewLifecycleOwner, dietObserver)

        // A passed day with a menu loads that menu. A day without one, or no day, falls back to
        // today's date as year-month-day joined by hyphens.
        args.dietDay?.let {
            if (it.menuDiet != null) dietViewModel.loadMenu(it)
            else {
                dietViewModel.loadDietForDate(formatCurrentDate("yyyy-MM-dd"))
            }
        } ?: run {
            dietViewModel.loadDietForDate(formatCurrentDate("yyyy-MM-dd"))
        }
    }

    /**
     * Macro percentages and kcal values are rounded to whole numbers. The bar shows the completed
     * share of the kcal target rounded up: 1250 of 2000 kcal gives ceil(62.5) = 63. Values over
     * 100 are clamped by ProgressBar to its max. A zero target gives NaN, which becomes 0, or
     * infinity, which becomes Int.MAX_VALUE.
     */
    fun bindDietResume(diet: Diet) {
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_protein_percent).text =
            getString(R.string.txt_percentage_label_android, diet.proteinPercentage.roundToInt().toString())
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_carbohydrates_percent).text =
            getString(R.string.txt_percentage_label_android, diet.hydratesPercentage.roundToInt().toString())
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_grease_percent).text =
            getString(R.string.txt_percentage_label_android, diet.fatPercentage.roundToInt().toString())
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_kcal_consumed).text =
            getString(R.string.txt_count_kcal, diet.kcalsCompleted.roundToInt())
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<TextView>(R.id.tv_info_diet_kcal_total).text =
            getString(R.string.txt_kcal_score, diet.kcalsObjetive.roundToInt())
        val progress = ceil((diet.kcalsCompleted / diet.kcalsObjetive) * 100).toInt()
        requireView().findViewById<View>(R.id.component_resume_diet)
            .findViewById<ProgressBar>(R.id.pb_info_diet_kcal_progress).progress = progress
    }

    /**
     * Declared last but set during construction like the other fields, so they exist before
     * onViewCreated and onDestroyView use them.
     */
    val syncObserver: Observer<Pair<Boolean, Int>> = SyncObserver(this)
    val intakeObserver: Observer<Pair<Int, Intake>> = IntakeObserver(this)
    val dietObserver: Observer<Diet> = DietObserver(this)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
