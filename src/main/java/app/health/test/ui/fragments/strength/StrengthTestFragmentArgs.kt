package app.health.test.ui.fragments.strength

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the health-test screen; the screen reads none of them. */
class StrengthTestFragmentArgs : NavArgs {
    /**
     * fromBundle ignores the bundle and always returns an empty instance.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StrengthTestFragmentArgs = StrengthTestFragmentArgs()
    }
}
