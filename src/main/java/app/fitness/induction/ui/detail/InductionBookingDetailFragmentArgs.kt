/*
 * Reads the required booking action from a navigation bundle and throws IllegalArgumentException
 * when the key is absent or holds null.
 */
package app.fitness.induction.ui.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction

/** Arguments of the induction booking detail: the task to book (required). */
data class InductionBookingDetailFragmentArgs(
    val bookingData: BookingAction
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InductionBookingDetailFragmentArgs {
            // The class loader must be set before getParcelable so the bundle can unmarshal a
            // BookingAction.
            bundle.classLoader = InductionBookingDetailFragmentArgs::class.java.classLoader
            // Checking for an absent key separately from a null value lets each failure carry its
            // own message.
            if (!bundle.containsKey("bookingData")) {
                throw IllegalArgumentException("Required argument \"bookingData\" is missing and does not have an android:defaultValue")
            }
            val bookingData = bundle.getParcelable<BookingAction>("bookingData")
                ?: throw IllegalArgumentException("Argument \"bookingData\" is marked as non-null but was passed a null value.")
            return InductionBookingDetailFragmentArgs(bookingData)
        }
    }
}
