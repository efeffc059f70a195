package app.client.onboarding.viewmodel

import androidx.lifecycle.ViewModel
import app.client.data.repository.signup.SignUpRepository

/** Signing up. */
class SignUpViewModel(private val signUpRepository: SignUpRepository) : ViewModel()
