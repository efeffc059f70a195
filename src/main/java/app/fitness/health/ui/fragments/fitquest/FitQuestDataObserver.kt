/*
 * Each FitQuestData emission replaces the fragment's list with a new TestResultAdapter and layout
 * manager, so the list always shows only the latest data and never merges it with earlier rows.
 */
package app.fitness.health.ui.fragments.fitquest

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.health.test.adapters.TestResultAdapter
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.healthtest.ui.fragments.fitquest.FitQuestFragment

/** Lists the score table, then each accumulated entry by its date. */
class FitQuestDataObserver(private val fragment: FitQuestFragment) : Observer<FitQuestData> {
    override fun onChanged(data: FitQuestData) {
        // If the fragment has no view, or the view has no recycler, when data arrives, the update
        // is dropped.
        val recycler = fragment.view?.findViewById<RecyclerView>(R.id.recycler_fit_quest) ?: return
        recycler.layoutManager = LinearLayoutManager(fragment.requireContext())
        // Each accumulated entry is destructured into five parts by position; its date is the row
        // label and the rest are joined by middle dots. For example, score 12 with values 3, 4 and
        // 5 reads "12 · 3 · 4 · 5".
        recycler.adapter = TestResultAdapter(
            data.data.values.map { TestResultAdapter.Row(it.first, it.second) } +
                    data.accumulatedData.map { (score, first, second, third, date) ->
                        TestResultAdapter.Row(date, "$score · $first · $second · $third")
                    }
        )
    }
}
