package e.a

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class f_2(context: Context, themeResId: Int) :
    Dialog(context, themeResId), LifecycleOwner, OnBackPressedDispatcherOwner {

    private var m: LifecycleRegistry? = null

    /**
     * Creates the registry on first call and reuses it after. onStop clears it, so the next call
     * builds a fresh one.
     */
    fun a(): LifecycleRegistry {
        val registry = if (m != null) {
            m!!
        } else {
            m = LifecycleRegistry(this)
            m!!
        }
        return registry
    }

    final override fun getLifecycle(): Lifecycle = a()

    /**
     * Once the dispatcher's callbacks leave the press unhandled, the fallback runs the plain
     * Dialog back behaviour.
     */
    private val n = OnBackPressedDispatcher {
        super.onBackPressed()
    }

    final override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher = n

    override fun onBackPressed() {
        n.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        a().handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        a().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
    override fun onStop() {
        // The registry is sent its last event and dropped before super.onStop, so a later start
        // gets a new one.
        a().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        m = null
        super.onStop()
    }
}
