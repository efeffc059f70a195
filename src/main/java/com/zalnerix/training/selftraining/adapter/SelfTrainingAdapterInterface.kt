package com.zalnerix.training.selftraining.adapter

import com.zalnerix.common.entities.api.selftraining.Template

/** What the rows of the templates list ask SelfTrainingFragment to do. */
interface SelfTrainingAdapterInterface {
    fun navigateBack()
    /**
     * Receives the template of the tapped row, whether or not its description is open.
     */
    fun navigateToSessions(template: Template)
    /** Scrolls to row [position] once the list has laid out, when [description] has text to show. */
    fun runDelayed(position: Int, description: String?)
}
