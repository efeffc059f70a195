package app.client.onboarding.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import app.client.data.repository.SettingsRepository

/** Signing in. */
class LoginViewModel(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val settingsRepository: SettingsRepository,
    private val centerRepository: CenterRepository
) : ViewModel()
