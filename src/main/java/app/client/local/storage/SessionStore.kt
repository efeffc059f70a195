package app.client.local.storage

import android.content.Context
import com.google.gson.Gson

/** The stored session of the signed-in member; kept as JSON in the app's preferences. */
class SessionStore(context: Context) {
    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /** The stored session, or null when nobody is signed in. */
    fun getSession(): Session? = preferences.getString(KEY_SESSION, null)?.let { Gson().fromJson(it, Session::class.java) }

    fun save(session: Session) = preferences.edit().putString(KEY_SESSION, Gson().toJson(session)).apply()

    fun clear() = preferences.edit().remove(KEY_SESSION).apply()

    /** The signed-in member's id, 0 with no session. */
    fun getUserId(): Int = getSession()?.userId ?: 0

    private companion object {
        const val KEY_SESSION = "session"
    }
}
