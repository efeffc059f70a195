package com.zalnerix.training.selftraining.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.data.repository.SettingsRepository
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

/**
 * State of a session's exercise list and of an exercise's details: the session travels in the
 * arguments, so nothing is fetched and neither loading nor error is raised.
 */
class SelfTrainingExerciseViewModel(settings: SettingsRepository) : ViewModel() {
    val loading = MutableLiveData(false)
    val error = MutableLiveData(false)
    /**
     * Read once, when the view model is created; a later settings change is not reflected here.
     */
    val regionalSettings = MutableLiveData<RegionalConfigurationDataSettings>(settings.getRegionalSettings())
}
