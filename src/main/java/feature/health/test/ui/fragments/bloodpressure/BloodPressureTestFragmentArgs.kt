package feature.health.test.ui.fragments.bloodpressure

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the health-test screen; the screen reads none of them. */
class BloodPressureTestFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BloodPressureTestFragmentArgs = BloodPressureTestFragmentArgs()
    }
}
