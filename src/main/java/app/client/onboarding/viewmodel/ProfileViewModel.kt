package app.client.onboarding.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.client.data.repository.ProfileRepository

/** The member's profile. */
class ProfileViewModel(private val context: Context, private val profileRepository: ProfileRepository) : ViewModel()
