package app.client.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import app.client.data.repository.SettingsRepository2
import app.client.data.repository.signup.SignUpRepository

/** The sign-up session. */
class SessionViewModel(
    private val settingsRepository: SettingsRepository2,
    private val signUpRepository: SignUpRepository
) : ViewModel()
