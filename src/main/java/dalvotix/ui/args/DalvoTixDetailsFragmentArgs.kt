/*
 * Rebuilds the details screen's navigation argument, one non-null Video, from a Bundle. A missing
 * key, a null value or a type that is neither Parcelable nor Serializable each throws instead of
 * returning.
 */
package dalvotix.ui.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.Video
import java.io.Serializable

data class DalvoTixDetailsFragmentArgs(
    val virtualClass: Video
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DalvoTixDetailsFragmentArgs {
            // The class loader is set before reading so that the Bundle can unparcel the Video
            // class.
            bundle.classLoader = DalvoTixDetailsFragmentArgs::class.java.classLoader
            val virtualClass : Video?
            if (bundle.containsKey("virtualClass")) {
                // The type check runs on the class itself, so it gives the same answer on every
                // call.
                if (Parcelable::class.java.isAssignableFrom(Video::class.java) || Serializable::class.java.isAssignableFrom(
                        Video::class.java)) {
                    virtualClass = bundle.get("virtualClass") as Video?
                } else {
                    throw UnsupportedOperationException(Video::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected as firmly as a missing key.
                if (virtualClass == null) {
                    throw IllegalArgumentException("Argument \"virtualClass\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"virtualClass\" is missing and does not have an android:defaultValue")
            }
            return DalvoTixDetailsFragmentArgs(virtualClass)
        }
    }
}
