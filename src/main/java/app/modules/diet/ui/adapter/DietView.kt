package app.modules.diet.ui.adapter

import android.widget.ProgressBar

/** What the diet list asks of its screen. */
interface DietView {
    /**
     * Shows message under title; the presenter uses it for an intake's notes.
     */
    fun showInfoDialog(title: String, message: String)

    /** Marks the intake at [position] of the day's list done or not ([done]); [pbSync] shows meanwhile. */
    fun syncDietData(position: Int, done: Boolean, pbSync: ProgressBar)

    /** Loads [day] again, with the menu of the selected tab. */
    fun loadDay(day: Int)
}
