package app.fitness.health.ui.fragments.measurements

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the health-test screen; the screen reads none of them. */
class MeasurementsFragmentArgs : NavArgs {
    /**
     * fromBundle ignores the bundle and never throws, so any bundle, even an empty one, is
     * accepted.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementsFragmentArgs = MeasurementsFragmentArgs()
    }
}
