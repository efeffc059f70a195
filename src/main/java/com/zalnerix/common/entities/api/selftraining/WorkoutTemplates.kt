/*
 * Bundles the objective, scaleBorg and template lists; each list is non-null but may be empty.
 */
package com.zalnerix.common.entities.api.selftraining

data class WorkoutTemplates(
    val objectives: List<Objective>,
    val scaleBorgs: List<ScaleBorg>,
    val templates: List<Template>
)
