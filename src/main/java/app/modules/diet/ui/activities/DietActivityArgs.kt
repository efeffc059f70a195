/*
 * Reads DietActivity's launch arguments from a Bundle.
 */
package app.modules.diet.ui.activities

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietDay

/** Launch arguments of DietActivity: the optional diet day (extra "dietDay"). */
data class DietActivityArgs(
    val dietDay: DietDay? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietActivityArgs {
            // The class loader is set before getParcelable so that the DietDay class can be found
            // while unparcelling.
            bundle.classLoader = DietActivityArgs::class.java.classLoader
            return DietActivityArgs(bundle.getParcelable("dietDay"))
        }
    }
}
