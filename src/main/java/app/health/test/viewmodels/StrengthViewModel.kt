/*
 * Loads all strength results, groups them by exercise type and exposes them as StrengthState. A
 * full load must come before loadStrengthType, because opening a type reuses the grouped data from
 * the last successful load. Until then, that data is empty.
 */
package app.health.test.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.test.repository.HealthTestRepository
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import com.zalnerix.common.entities.uimodel.healthtest.StrenghtTestGroupValue
import com.zalnerix.common.entities.uimodel.healthtest.StrenghtTestValue
import com.zalnerix.common.entities.uimodel.healthtest.StrengthTestData
import com.zalnerix.common.entities.uimodel.healthtest.TableData
import com.zalnerix.common.entities.uimodel.healthtest.TableValues
import com.zalnerix.repository.result.DataResult

sealed class StrengthState {
    /** Every exercise type; [selected] is the type shown open, if any. */
    class Loaded(val data: StrengthTestData, val selected: StrenghtTestGroupValue? = null) : StrengthState()
    object Error : StrengthState()
}

class StrengthViewModel(private val repository: HealthTestRepository) : ViewModel() {
    val state = MutableLiveData<StrengthState>()
    /** The results of each exercise type, in the order the server gives them. */
    val itemsByType = LinkedHashMap<String, ArrayList<StrengthTestDataItem>>()
    /**
     * This starts with an empty unit and no groups, and only a successful load replaces it.
     */
    private var strengthData = StrengthTestData("", mutableMapOf())

    suspend fun loadStrengthTest(context: Context) {
        when (val result = repository.getResults(context, HealthTestRepository.STRENGTH, Array<StrengthTestDataItem>::class.java)) {
            is DataResult.SuccessResult -> {
                // Cleared first so that a reload does not append to the lists of the previous
                // load.
                itemsByType.clear()
                // getOrPut keeps the order in which types are first seen. For example, items of
                // types A, B, A give A with two items, then B with one.
                result.data.forEach { itemsByType.getOrPut(it.type) { arrayListOf() }.add(it) }
                // The unit is taken from the first item only. An empty response gives an empty
                // unit and no groups.
                strengthData = StrengthTestData(
                    result.data.firstOrNull()?.unit ?: "",
                    itemsByType.mapValuesTo(LinkedHashMap()) { (type, items) -> group(type, items, context) }
                )
                // A fresh load shows no type open.
                state.value = StrengthState.Loaded(strengthData)
            }
            is DataResult.ErrorResult -> state.value = StrengthState.Error
        }
    }

    /** Opens the exercise [type], whose results are [data]. */
    suspend fun loadStrengthType(type: String, data: ArrayList<StrengthTestDataItem>, context: Context) {
        // The opened group is built from the passed items. The grouped data shown for every type
        // stays as it was at the last load.
        state.value = StrengthState.Loaded(strengthData, group(type, data, context))
    }

    /**
     * Builds a three-column table (date, weight, repetitions) with the columns in item order, plus
     * one value per item. For example, two items give two entries per column.
     */
    private fun group(type: String, items: List<StrengthTestDataItem>, context: Context) = StrenghtTestGroupValue(
        type,
        TableData(
            arrayListOf(context.getString(R.string.txt_health_test_date), context.getString(R.string.txt_strength_weight),
                context.getString(R.string.txt_strength_repetitions)),
            arrayListOf(TableValues(ArrayList(items.map { it.date })), TableValues(ArrayList(items.map { "${it.weight}" })),
                TableValues(ArrayList(items.map { "${it.repetitions}" })))
        ),
        ArrayList(items.map { StrenghtTestValue(it.date, it.weight, it.repetitions) })
    )
}
