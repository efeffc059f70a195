package app.client.data.repository

import android.content.Context
import app.client.remote.services.LoginService

/** The member's profile. */
class ProfileRepository(private val context: Context, private val loginService: LoginService)
