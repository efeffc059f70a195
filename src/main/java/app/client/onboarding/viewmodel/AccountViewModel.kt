package app.client.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import app.client.data.repository.SettingsRepository

/** Choosing an account. */
class AccountViewModel(
    private val accountRepository: AccountRepository,
    private val settingsRepository: SettingsRepository,
    private val centerRepository: CenterRepository
) : ViewModel()
