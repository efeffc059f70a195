/*
 * Rebuilds the exercise-list screen's single argument from a navigation Bundle, where it is stored
 * as a Parcelable under the key mSessionsListInfo.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.SelfTrainingWorkoutInfo

/** Arguments of SelfTrainingExerciseListFragment: the session whose exercises are listed. */
data class SelfTrainingExerciseListFragmentArgs(val mSessionsListInfo: SelfTrainingWorkoutInfo) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfTrainingExerciseListFragmentArgs {
            // The class loader is set before reading so the Parcelable can be rebuilt as
            // SelfTrainingWorkoutInfo.
            bundle.classLoader = SelfTrainingWorkoutInfo::class.java.classLoader
            // A missing or null entry throws IllegalArgumentException naming the key, rather than
            // producing arguments with no session.
            return SelfTrainingExerciseListFragmentArgs(
                requireNotNull(bundle.getParcelable("mSessionsListInfo")) { "Required argument \"mSessionsListInfo\" is missing" }
            )
        }
    }
}
