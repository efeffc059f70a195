package app.modules.diet.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietDay

/** Arguments of DietFragment: the optional diet day (argument "dietDay", default null). */
data class DietFragmentArgs(
    val dietDay: DietDay? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietFragmentArgs {
            // Set before getParcelable so the DietDay can be rebuilt with this app's classes; a
            // missing "dietDay" argument gives null.
            bundle.classLoader = DietFragmentArgs::class.java.classLoader
            return DietFragmentArgs(bundle.getParcelable("dietDay"))
        }
    }
}
