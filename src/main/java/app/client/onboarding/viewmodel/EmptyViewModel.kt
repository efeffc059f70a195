package app.client.onboarding.viewmodel

import androidx.lifecycle.ViewModel

/** A view model with no state. */
class EmptyViewModel : ViewModel()
