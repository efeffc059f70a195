/*
 * Rebuilds the add-or-replace activity arguments from a navigation bundle.
 */
package app.fitness.training.session.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData

/**
 * Arguments of AddOrReplaceActivityDetailFragment: [mode] 0 adds [activity] to the session of
 * [exerciseInfo], 1 puts it in place of exerciseInfo's exercise.
 */
data class AddOrReplaceActivityDetailFragmentArgs(
    val mode: Int,
    val exerciseInfo: AddOrReplaceBasicData,
    val activity: Activity
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddOrReplaceActivityDetailFragmentArgs {
            // Set so the two Parcelable arguments can be unmarshalled.
            bundle.classLoader = AddOrReplaceActivityDetailFragmentArgs::class.java.classLoader
            // A missing mode reads as 0, which is the add mode. A missing or null exerciseInfo or
            // activity makes requireNotNull throw IllegalArgumentException with the message shown.
            return AddOrReplaceActivityDetailFragmentArgs(
                bundle.getInt("mode"),
                requireNotNull(bundle.getParcelable("exerciseInfo")) { "Required argument \"exerciseInfo\" is missing" },
                requireNotNull(bundle.getParcelable("activity")) { "Required argument \"activity\" is missing" }
            )
        }
    }
}
