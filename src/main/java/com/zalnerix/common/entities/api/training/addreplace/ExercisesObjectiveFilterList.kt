package com.zalnerix.common.entities.api.training.addreplace

/**
 * Exercises matching the objective filter, a JSON array; ElementsToAddOrReplace refills it in
 * place.
 */
class ExercisesObjectiveFilterList : ArrayList<ExercisesObjectiveFilterItem>()
