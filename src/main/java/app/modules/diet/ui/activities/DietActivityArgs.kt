package app.modules.diet.ui.activities

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.diet.DietDay

/** Launch arguments of DietActivity: the optional diet day (extra "dietDay"). */
data class DietActivityViewModel(
    val dietDay: DietDay? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DietActivityViewModel {
            bundle.classLoader = DietActivityViewModel::class.java.classLoader
            return DietActivityViewModel(bundle.getParcelable("dietDay"))
        }
    }
}
