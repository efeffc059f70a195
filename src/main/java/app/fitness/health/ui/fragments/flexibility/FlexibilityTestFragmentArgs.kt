package app.fitness.health.ui.fragments.flexibility

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the health-test screen; the screen reads none of them. */
class FlexibilityTestFragmentArgs : NavArgs {
    /**
     * fromBundle ignores the bundle and never throws, so any bundle, even an empty one, is
     * accepted.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlexibilityTestFragmentArgs = FlexibilityTestFragmentArgs()
    }
}
