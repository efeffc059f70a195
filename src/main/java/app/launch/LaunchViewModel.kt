package app.launch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.client.local.storage.SessionStore
import app.fitness.SingleLiveEvent
import app.launch.state.LaunchNavigationState
import com.proyecto.clubnataciobarcelona.R

/** Decides from the stored session where the app starts. */
class LaunchViewModel(private val context: Context, private val sessionStore: SessionStore) : ViewModel() {

    val navigationState = MutableLiveData<LaunchNavigationState>()
    val message = SingleLiveEvent<String>()

    /**
     * No session goes to login, an expired one is dropped with a message; otherwise the first step
     * the member still has to take, or home when none is left.
     */
    fun checkSession() {
        val session = sessionStore.getSession()
        // An expiresAt of 0 means no expiry. An expired session is cleared and only the message is
        // posted, with no navigation state.
        if (session != null && session.expiresAt != 0L && session.expiresAt < System.currentTimeMillis()) {
            sessionStore.clear()
            message.setValue(context.getString(R.string.txt_session_expired))
            return
        }
        // The checks run in this order, so a session missing several steps goes to the first:
        // email, password, terms, centre, then induction.
        navigationState.value = when {
            session == null -> LaunchNavigationState.LOGIN
            !session.emailVerified -> LaunchNavigationState.VERIFY_EMAIL
            session.mustChangePassword -> LaunchNavigationState.CREATE_NEW_PASSWORD
            !session.termsAccepted -> LaunchNavigationState.TERMS_CONDITIONS
            // A centerId of 0 means no centre has been chosen.
            session.centerId == 0 -> LaunchNavigationState.SELECT_CENTER
            session.inductionPending -> LaunchNavigationState.INDUCTION
            else -> LaunchNavigationState.HOME
        }
    }
}
