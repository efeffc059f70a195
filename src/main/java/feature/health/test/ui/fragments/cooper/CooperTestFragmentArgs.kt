package feature.health.test.ui.fragments.cooper

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the health-test screen; the screen reads none of them. */
class CooperTestFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CooperTestFragmentArgs = CooperTestFragmentArgs()
    }
}
