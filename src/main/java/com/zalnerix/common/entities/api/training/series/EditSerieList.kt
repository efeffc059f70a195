package com.zalnerix.common.entities.api.training.series

/**
 * The series to edit, sent as a JSON array.
 */
class EditSerieList : ArrayList<EditSerie>()
