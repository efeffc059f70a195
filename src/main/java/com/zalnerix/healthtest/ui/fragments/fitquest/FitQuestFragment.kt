/*
 * Shows a fit quest screen driven by two LiveData streams on FitQuestViewModel: fitQuestData
 * carries FitQuestData and fitQuestState carries FitQuestState, and each is handled by an observer
 * object built around this fragment. When the view is created, it subscribes both observers and
 * builds one fixed FitQuestData value. It then starts loadFitQuest with that value in a
 * main-thread coroutine and also publishes the value directly to fitQuestData. The observers are
 * tied to the fragment's own lifecycle rather than the view's, so onDestroyView detaches them by
 * hand.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.fitness.health.state.FitQuestState
import app.fitness.health.ui.fragments.fitquest.FitQuestDataObserver
import app.fitness.health.ui.fragments.fitquest.FitQuestStateObserver
import app.fitness.health.viewmodel.FitQuestViewModel
import app.fitness.health.viewmodel.loadFitQuest
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestData
import com.zalnerix.common.entities.uimodel.healthtest.FitQuestValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FitQuestFragment : Fragment() {

    companion object {
        private const val DEFAULT_INT = 0
    }

    private val viewModel: FitQuestViewModel by viewModel()
    /**
     * Both observers are created once per fragment instance and reused across view recreations, so
     * the same instance must go to observe and to removeObserver.
     */
    private val dataObserver: Observer<FitQuestData> = FitQuestDataObserver(this)
    private val stateObserver: Observer<FitQuestState> = FitQuestStateObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fit_quest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.apply {
            // Observed with the fragment itself as lifecycle owner
            fitQuestData.observe(this@FitQuestFragment, dataObserver)
            fitQuestState.observe(this@FitQuestFragment, stateObserver)
            // Nine label/value pairs with an empty first argument form the table, and four
            // FitQuestValue entries form the accumulated list, kept in the order given.
            val initialData: FitQuestData = FitQuestData(
                data = PairTableData(
                    "", arrayListOf(
                        "Overall" to "100",
                        "Lower body strength" to "95",
                        "Lower body endurance" to "90",
                        "Upper body strength" to "105",
                        "Upper body endirance" to "103",
                        "Explosive leg power" to "155",
                        "Motor sensory control" to "69",
                        "Speed Ability" to "90",
                        "Cardio" to "166"
                    )
                ),
                accumulatedData = listOf(
                    FitQuestValue(
                        100.9f,
                        65,
                        19,
                        52,
                        "01 de julio 2020"
                    ),
                    FitQuestValue(
                        95.9f,
                        66,
                        18,
                        54,
                        "10 de julio 2020"
                    ),
                    FitQuestValue(
                        90.9f,
                        65,
                        19,
                        55,
                        "21 de julio 2020"
                    ),
                    FitQuestValue(
                        85.9f,
                        67,
                        20,
                        56,
                        "24 de julio 2020"
                    )
                )
            )
            // Dispatchers.Main dispatches instead of running inline, so when launched from
            // onViewCreated this coroutine starts only after the assignment below has already set
            // fitQuestData.
            viewModelScope.launch(Dispatchers.Main) {
                loadFitQuest(initialData)
            }
            // Setting value requires the main thread, which onViewCreated runs on; the observers
            // registered above receive this value once the fragment is at least started.
            fitQuestData.value = initialData
        }
    }

    override fun onDestroyView() {
        viewModel.apply {
            // The fragment owner outlives its view, so without this removal both observers would
            // stay active between onDestroyView and the next onViewCreated.
            fitQuestState.removeObserver(stateObserver)
            fitQuestData.removeObserver(dataObserver)
        }
        super.onDestroyView()
    }
}
