package app.client.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import app.client.data.repository.RegisterRepository
import app.client.data.repository.signup.SignUpRepository

/** The member's duplicate accounts. */
class AccountsViewModel(
    private val accountRepository: AccountRepository,
    private val centerRepository: CenterRepository,
    private val registerRepository: RegisterRepository,
    private val signUpRepository: SignUpRepository
) : ViewModel()
