package preferences

import android.content.Context
import app.client.local.storage.SessionStore

/** Login data kept on the device: the member of the stored session. */
class LoginPreferences(private val context: Context) {
    /** The signed-in member's id, 0 with no session. */
    fun getUserId(): Int = SessionStore(context).getUserId()
}
