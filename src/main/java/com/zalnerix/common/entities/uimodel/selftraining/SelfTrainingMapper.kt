/*
 * Groups workout templates under each objective by matching idFamily, giving one row per objective
 * in objective order.
 */
package com.zalnerix.common.entities.uimodel.selftraining

import com.zalnerix.common.entities.api.selftraining.Objective
import com.zalnerix.common.entities.api.selftraining.Template
import com.zalnerix.common.entities.api.selftraining.WorkoutTemplates

object SelfTrainingMapper {

	fun getWorkouts(data: WorkoutTemplates): SelfTrainingModel {

		val rows = arrayListOf<Pair<Objective, List<Template>>>()

		data.objectives.forEach { objective ->

			rows.add(Pair(objective, data.templates.filter { (objective.idFamily == it.idFamily) }))

		}

		return SelfTrainingModel(rows)
	}

}
