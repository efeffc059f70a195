package app.fitness.health.adapter

import android.content.Context
import app.fitness.health.listener.MeasurementsListener
import app.health.test.adapters.TestResultAdapter
import com.zalnerix.common.entities.uimodel.healthtest.MeasurementsData
import com.zalnerix.common.entities.uimodel.healthtest.MeasurementsInfo

/**
 * One row a muscle group with its latest value; tapping it selects the group, whose dated values
 * follow it when it is [selected].
 */
class MeasurementsAdapter(context: Context, data: MeasurementsData, selected: MeasurementsInfo?, listener: MeasurementsListener) :
    TestResultAdapter(data.info.flatMapIndexed { position, info ->
        listOf(Row(context.getString(info.type.resourceName), info.values.lastOrNull()?.let { "${it.perimeterValue} ${info.unit}" } ?: "") {
            // Sends the group's index in data.info, e.g. 2 for the third group; a group with no
            // values shows an empty value.
            listener.onCategorySelected(position)
        }) + if (info == selected) info.values.map { Row(it.date, "${it.perimeterValue} ${info.unit}") } else listOf()
    })
