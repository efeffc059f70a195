/*
 * Checks that SignUpActivityArgs.fromBundle builds its two arguments from the "registerData" and
 * "centerToken" keys of a Bundle. It also checks that fromBundle throws IllegalArgumentException,
 * each time with its own exact message, when either key is absent or the center token is null.
 * tearDown stops any Koin context so none carries over into the next test.
 */
package app.signup.args

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpActivityArgsTest {
    private val data = RegisterData("ann@example.com")
    private val center = CenterRegisterInfo("north-token")

    @After
    fun tearDown() = stopKoin()

    @Test
    fun readsBothArguments() {
        // The keys must match the names fromBundle reads, and the assertion passes only if
        // SignUpActivityArgs equality compares its two values.
        val args = SignUpActivityArgs.fromBundle(bundleOf("registerData" to data, "centerToken" to center))
        assertEquals(SignUpActivityArgs(data, center), args)
    }

    @Test
    fun rejectsAMissingOrNullArgument() {
        // Runs fromBundle, expects an IllegalArgumentException and returns its message, so each
        // case below pins down the exact text.
        fun message(bundle: Bundle) =
            assertThrows(IllegalArgumentException::class.java) { SignUpActivityArgs.fromBundle(bundle) }.message
        assertEquals("Required argument \"registerData\" is missing and does not have an android:defaultValue",
            message(bundleOf("centerToken" to center)))
        assertEquals("Required argument \"centerToken\" is missing and does not have an android:defaultValue",
            message(bundleOf("registerData" to data)))
        // A key that is present with a null value is a different case from an absent key: it gets
        // the non-null message, not the missing-argument one.
        assertEquals("Argument \"centerToken\" is marked as non-null but was passed a null value.",
            message(bundleOf("registerData" to data, "centerToken" to null)))
    }
}
