package app.fitness.signup.steps

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** From the blank sign-up start to the gender step, with the registration data and centre token. */
class ActionStepsBlankFragmentToStepsGender(
    val registerData: RegisterData,
    val centerToken: CenterRegisterInfo
) : NavDirections {

    /**
     * Must match an action in the navigation graph, or navigating throws.
     */
    override fun getActionId(): Int = R.id.action_steps_blank_fragment_to_steps_gender

    /**
     * bundleOf accepts only types a Bundle can hold, such as Parcelable or Serializable, and
     * throws for others.
     */
    override fun getArguments(): Bundle = bundleOf("registerData" to registerData, "centerToken" to centerToken)
}
