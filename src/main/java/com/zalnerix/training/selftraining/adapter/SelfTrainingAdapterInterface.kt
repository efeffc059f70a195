package com.zalnerix.training.selftraining.adapter

import com.zalnerix.common.entities.api.selftraining.Template

/** What the rows of the templates list ask SelfTrainingFragment to do. */
interface SelfTrainingAdapterInterface {
    fun navigateBack()
    fun navigateToSessions(template: Template)
    /** Scrolls to row [id] once the list has laid out, when [session] has text to show. */
    fun runDelayed(id: Int, session: String?)
}
