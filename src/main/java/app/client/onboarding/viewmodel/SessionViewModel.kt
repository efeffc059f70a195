package app.client.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import app.client.data.repository.SettingsRepository
import app.client.data.repository.signup.SignUpRepository

/** The sign-up session. */
class SessionViewModel(
    private val settingsRepository: SettingsRepository,
    private val signUpRepository: SignUpRepository
) : ViewModel()
