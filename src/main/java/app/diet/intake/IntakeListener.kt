package app.diet.intake

import android.widget.ProgressBar

/** What an intake row asks of its host. */
interface IntakeListener {
    fun onItemClick(position: Int)

    fun onShowNotes(title: String, observation: String)

    /** [progressBar] is the row's, already shown; the host hides it once the intake is saved. */
    fun onIntakeChecked(position: Int, checked: Boolean, progressBar: ProgressBar)
}
