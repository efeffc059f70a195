package app.health.test.ui.fragments.rockport

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the health-test screen; the screen reads none of them. */
class RockportTestFragmentArgs : NavArgs {
    /**
     * fromBundle ignores the bundle and always returns an empty instance.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RockportTestFragmentArgs = RockportTestFragmentArgs()
    }
}
