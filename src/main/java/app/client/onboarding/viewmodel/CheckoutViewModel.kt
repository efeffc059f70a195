package app.client.onboarding.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.data.repository.AuthRepository
import app.client.data.repository.LoginRepository
import app.client.data.repository.SettingsRepository

/** Checkout. */
class CheckoutViewModel(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val authRepository: AuthRepository,
    private val loginRepository: LoginRepository
) : ViewModel()
