package app.client.local.storage

import android.content.Context

/** Local cache of server data. */
class CacheStore(private val context: Context)
