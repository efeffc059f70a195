/*
 * Rebuilds the add-or-replace exercise arguments from a navigation bundle. Note that the
 * constructor takes exercise before exerciseInfo.
 */
package app.fitness.training.session.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/**
 * Arguments of AddOrReplaceExerciseDetailFragment: [mode] 0 adds [exercise] to the session of
 * [exerciseInfo], 1 puts it in place of exerciseInfo's exercise.
 */
data class AddOrReplaceExerciseDetailFragmentArgs(
    val mode: Int,
    val exercise: ExercisesObjectiveFilterItem,
    val exerciseInfo: AddOrReplaceBasicData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceExerciseDetailFragmentArgs {
            // Set so the exercise and exerciseInfo Parcelables can be unmarshalled.
            bundle.classLoader = AddOrReplaceExerciseDetailFragmentArgs::class.java.classLoader
            // getInt yields 0, the add mode, when mode is absent. A missing or null parcelable
            // throws IllegalArgumentException from requireNotNull.
            return AddOrReplaceExerciseDetailFragmentArgs(
                bundle.getInt("mode"),
                requireNotNull(bundle.getParcelable("exercise")) { "Required argument \"exercise\" is missing" },
                requireNotNull(bundle.getParcelable("exerciseInfo")) { "Required argument \"exerciseInfo\" is missing" }
            )
        }
    }
}
