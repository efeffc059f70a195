package app.health.test.adapters

import app.health.test.callbacks.StrengthTypeListener
import com.zalnerix.common.entities.uimodel.healthtest.StrenghtTestGroupValue
import com.zalnerix.common.entities.uimodel.healthtest.StrengthTestData

/**
 * One row an exercise type with its number of results; tapping it selects the type, whose dated
 * results follow it when it is [selected].
 */
class StrengthAdapter(data: StrengthTestData, selected: StrenghtTestGroupValue?, listener: StrengthTypeListener) :
    TestResultAdapter(data.values.values.flatMap { group ->
        listOf(Row(group.name, "${group.values.size}") { listener.onTypeSelected(group.name) }) +
                if (group.name == selected?.name) selected.values.map { Row(it.date, "${it.weight} ${data.unit} x ${it.repetitions}") }
                else listOf()
    })
