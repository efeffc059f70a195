package com.zalnerix.training.selftraining.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.selftraining.Template
import com.zalnerix.common.entities.uimodel.selftraining.SelfTrainingMapper
import com.zalnerix.common.entities.uimodel.selftraining.SelfTrainingModel
import com.zalnerix.repository.result.DataResult
import com.zalnerix.training.selftraining.repository.SelfTrainingRepository
import kotlinx.coroutines.launch

/** The centre's workout templates, grouped by objective. */
class SelfTrainingViewModel(private val repository: SelfTrainingRepository) : ViewModel() {

    val selfTrainingModel = MutableLiveData<SelfTrainingModel>()

    /** Each template, objective by objective, with its objective's picture URL ("" for none). */
    val templates = MutableLiveData<ArrayList<Pair<Template, String>>>()

    /** Loads the templates; when the server cannot give them, the list is empty. */
    fun setupView() {
        // Sets the loading state before the call, so observers see it while the fetch runs.
        selfTrainingModel.value = SelfTrainingModel(arrayListOf(), isLoading = true)
        viewModelScope.launch {
            // Any ErrorResult is treated as no data: the screen gets an empty model, not an error.
            val model = (repository.getWorkoutTemplates() as? DataResult.SuccessResult)?.data
                ?.let { SelfTrainingMapper.getWorkouts(it) } ?: SelfTrainingModel(arrayListOf())
            // Set before selfTrainingModel, so an observer of the model already finds the rows.
            // Two objectives with two and one templates give three pairs.
            templates.value = model.rows.flatMapTo(ArrayList()) { (objective, list) ->
                list.map { it to (objective.getUrlPhoto() ?: "") }
            }
            selfTrainingModel.value = model
        }
    }
}
