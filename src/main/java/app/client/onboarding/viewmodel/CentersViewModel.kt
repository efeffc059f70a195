package app.client.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import app.client.data.repository.ConfigRepository
import app.client.data.repository.SettingsRepository

/** The list of centres. */
class CentersViewModel(
    private val configRepository: ConfigRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel()
