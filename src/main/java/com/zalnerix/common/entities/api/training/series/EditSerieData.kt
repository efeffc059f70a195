/*
 * Pairs an optional observation, null by default, with a required EditSerieList.
 */
package com.zalnerix.common.entities.api.training.series

data class EditSerieData (var observation:String? = null, var memberWorkoutDetails: EditSerieList){
}
