/*
 * Pairs a list of activities with a list of sports in one object.
 */
package com.zalnerix.common.entities.api.training.addreplace

import java.util.ArrayList

data class GetActivitiesAndSportsCenter(
    val activities: ArrayList<Activity>,
    val sports: ArrayList<Sport>
)
