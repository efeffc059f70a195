package app.client.onboarding.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.data.repository.CenterRepository
import app.client.data.repository.SettingsRepository

/** One centre. */
class CenterViewModel(
    private val context: Context,
    private val centerRepository: CenterRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel()
