package app.modules.diet.ui.adapter

import android.widget.ProgressBar
import androidx.recyclerview.widget.ConcatAdapter
import app.diet.intake.IntakeAdapter
import app.diet.intake.IntakeListener
import com.google.android.material.tabs.TabLayout
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake

/**
 * Shows a day's intakes, one intake list per meal type in the day's order, and reloads the day
 * when the training-day / rest-day tab changes. Expanded intakes are remembered by id while the
 * presenter lives.
 */
class DietPresenter(private val dietView: DietView, private var data: DietViewData) :
    TabLayout.OnTabSelectedListener {
    /**
     * Shared with every IntakeAdapter and never cleared by update(), so expanded rows stay
     * expanded when the lists are rebuilt.
     */
    private val expandedIntakeIds = mutableSetOf<Int>()
    val adapter = ConcatAdapter()
    // For each meal list, the positions of its intakes in the day's list
    private val positions = mutableListOf<List<Int>>()

    init {
        update(data)
    }

    fun update(data: DietViewData) {
        this.data = data
        // Every meal list is rebuilt, and positions is cleared with them, so index i of positions
        // always matches adapter.adapters[i].
        adapter.adapters.toList().forEach { adapter.removeAdapter(it) }
        positions.clear()
        // groupBy keeps meal types in order of first appearance, with ascending indices; e.g.
        // types [A, B, A] give list A at [0, 2] and list B at [1].
        data.intakes.indices.groupBy { data.intakes[it].type }.forEach { (type, indices) ->
            positions.add(indices)
            adapter.addAdapter(
                IntakeAdapter(indices.map { data.intakes[it] }.toMutableList(), type,
                    TypeListener(indices), expandedIntakeIds)
            )
        }
    }

    /** Puts [intake] at [position] of the day's list and redraws its row. */
    fun updateIntake(position: Int, intake: Intake) {
        // A position in no meal list is ignored.
        val listIndex = positions.indexOfFirst { position in it }
        if (listIndex < 0) return
        // positions and the adapters are filled together, so the same index names the same meal
        // list.
        val intakeAdapter = adapter.adapters[listIndex] as IntakeAdapter
        // Row within that meal list; e.g. position 2 in [0, 2] is row 1.
        val row = positions[listIndex].indexOf(position)
        intakeAdapter.intakeList[row] = intake
        intakeAdapter.notifyItemChanged(row)
    }

    /** Redraws the row at [position] of the day's list from what the list holds. */
    fun refreshIntake(position: Int) {
        val listIndex = positions.indexOfFirst { position in it }
        if (listIndex >= 0) adapter.adapters[listIndex].notifyItemChanged(positions[listIndex].indexOf(position))
    }

    /**
     * Any tab change reloads the current day; loadDay picks the menu of the tab now selected.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) = dietView.loadDay(data.day)

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /** Listener of one meal list; its rows map to the day's list through [indices]. */
    private inner class TypeListener(private val indices: List<Int>) : IntakeListener {
        // A row's content is shown by expanding it; a tap on the row itself asks for nothing more.
        override fun onItemClick(position: Int) {}

        override fun onShowNotes(title: String, observation: String) = dietView.showInfoDialog(title, observation)

        /**
         * position is the row in this meal list; indices turns it into the day's list position.
         */
        override fun onIntakeChecked(position: Int, checked: Boolean, progressBar: ProgressBar) =
            dietView.syncDietData(indices[position], checked, progressBar)
    }
}
