/*
 * Forwards a saved intake and its position in the day's list to the current presenter. If there is
 * no presenter, the update is dropped.
 */
package app.modules.diet.ui.fragments

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.api.diet.Intake
import com.zalnerix.diet.ui.fragments.DietFragment

/** Shows a saved intake in its row. */
class IntakeObserver(private val fragment: DietFragment) : Observer<Pair<Int, Intake>> {
    override fun onChanged(positionIntake: Pair<Int, Intake>) {
        fragment.dietPresenter?.updateIntake(positionIntake.first, positionIntake.second)
    }
}
