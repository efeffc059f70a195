/*
 * Rebuilds WorkoutFragment's three arguments from a navigation Bundle, and refuses to build them
 * when any key is absent.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of WorkoutFragment: whose workout, at which centre, and its name. */
data class WorkoutFragmentArgs(
    val idClient: Int,
    val idBusiness: Int,
    val workoutName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutFragmentArgs {
            // Every key is checked first, because getInt returns 0 for a missing key instead of
            // failing.
            for (key in listOf("idClient", "idBusiness", "workoutName")) {
                require(bundle.containsKey(key)) { "Required argument \"$key\" is missing" }
            }
            // The workoutName key is known to exist at this point, but a null string stored under
            // it still throws at !!.
            return WorkoutFragmentArgs(
                bundle.getInt("idClient"),
                bundle.getInt("idBusiness"),
                bundle.getString("workoutName")!!
            )
        }
    }
}
