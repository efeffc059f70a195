package app.client.local.storage

import android.content.Context

/** Tells whether the device is online. */
class ConnectionHelper(private val context: Context)
