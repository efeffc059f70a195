package com.zalnerix.training.interfaces

import com.zalnerix.common.entities.api.training.series.EditSerie

/** What the rows of an exercise's details ask its screen to do. */
interface ExerciseDetailsInterface {
    /**
     * Receives the serie the adapter built for the tapped row.
     */
    fun onEditSerie(editSerie: EditSerie)
    fun navigateBack()
    fun showNotEditableDialog()
}
