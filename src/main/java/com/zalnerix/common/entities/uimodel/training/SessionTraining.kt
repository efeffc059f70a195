/*
 * Plain holder of a training session's fields; unlike its neighbours it is not Parcelable.
 */
package com.zalnerix.common.entities.uimodel.training

data class SessionTraining(
    var id : String,
    var title : String,
    var durationMin : Int,
    var objective : String,
    var validate : Boolean,
    var idWorkout : String
)
