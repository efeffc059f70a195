/*
 * Rebuilds the exercise-details screen's single argument from a navigation Bundle, where it is
 * stored as a Parcelable under the key exerciseInfo.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.training.SelfTrainingExerciseDetailsInfo

/** Arguments of SelfTrainingExerciseDetailsFragment: the exercise shown and its session. */
data class SelfTrainingExerciseDetailsFragmentArgs(val exerciseInfo: SelfTrainingExerciseDetailsInfo) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfTrainingExerciseDetailsFragmentArgs {
            // The class loader is set before reading so the Parcelable can be rebuilt as
            // SelfTrainingExerciseDetailsInfo.
            bundle.classLoader = SelfTrainingExerciseDetailsInfo::class.java.classLoader
            // A missing or null entry throws IllegalArgumentException naming the key, rather than
            // producing arguments with no exercise.
            return SelfTrainingExerciseDetailsFragmentArgs(
                requireNotNull(bundle.getParcelable("exerciseInfo")) { "Required argument \"exerciseInfo\" is missing" }
            )
        }
    }
}
