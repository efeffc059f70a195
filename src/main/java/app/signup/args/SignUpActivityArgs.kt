/*
 * Holds the two required navigation arguments for the sign-up screen and rebuilds them from a
 * Bundle. fromBundle checks registerData first and then centerToken. Each must be present, of a
 * Parcelable or Serializable type, and non-null, or it throws. Equality and hashing combine both
 * fields, so two instances match only when both arguments are equal.
 */
package app.signup.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.io.Serializable

class SignUpActivityArgs(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavArgs {

    /**
     * Same reference is equal, another type never is, and otherwise registerData is compared
     * before centerToken using their own equals.
     */
    override fun equals(other: Any?): Boolean = if (this === other) true
        else if (other !is SignUpActivityArgs) false
        else {
            if (this.registerData != other.registerData) false
            else this.centerToken == other.centerToken
        }

    /**
     * Combines both field hashes with multiplier 31, so instances that are equal under equals give
     * equal hashes.
     */
    override fun hashCode(): Int = this.registerData.hashCode() * 31 + this.centerToken.hashCode()

    /**
     * The text shows both fields through their own toString.
     */
    override fun toString(): String = "MainStepsSignUpActivityArgs(registerData=" + this.registerData + ", centerToken=" + this.centerToken + ')'

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpActivityArgs {
            // The class loader is set before any get so the RegisterData and CenterRegisterInfo
            // classes can be restored from the bundle.
            bundle.classLoader = SignUpActivityArgs::class.java.classLoader
            if (bundle.containsKey("registerData")) {
                // This check looks only at the class, not the stored value, so it passes or throws
                // the same way on every call.
                if (Parcelable::class.java.isAssignableFrom(RegisterData::class.java) || Serializable::class.java.isAssignableFrom(RegisterData::class.java)) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException, not the IllegalArgumentException below.
                    val registerData = bundle.get("registerData") as RegisterData?
                    if (registerData != null) {
                        // centerToken is only checked after registerData passes, so when both are
                        // missing the error names registerData.
                        if (bundle.containsKey("centerToken")) {
                            if (Parcelable::class.java.isAssignableFrom(CenterRegisterInfo::class.java) || Serializable::class.java.isAssignableFrom(CenterRegisterInfo::class.java)) {
                                // As with registerData, a value of the wrong type fails the cast
                                // with ClassCastException.
                                val centerToken = bundle.get("centerToken") as CenterRegisterInfo?
                                if (centerToken != null) return SignUpActivityArgs(registerData, centerToken)
                                else throw IllegalArgumentException("Argument \"centerToken\" is marked as non-null but was passed a null value.")
                            } else {
                                throw UnsupportedOperationException(CenterRegisterInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"centerToken\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Argument \"registerData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RegisterData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key and a key that holds null give different messages, so the two
                // cases can be told apart.
                throw IllegalArgumentException("Required argument \"registerData\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
