package app.client.local.storage

import android.content.Context

/** The app's preferences. */
class ContextPreferences(private val context: Context)
