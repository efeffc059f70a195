package e.a

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import e.r.m_2
import e.r.r
import e.r.s

open class f_2(context: Context, themeResId: Int) :
    Dialog(context, themeResId), r, h_2 {

    private var m: s? = null

    /**
     * Creates the registry on first call and reuses it after. onStop clears it, so the next call
     * builds a fresh one.
     */
    fun a(): s {
        val registry = if (m != null) {
            m!!
        } else {
            m = s(this)
            m!!
        }
        return registry
    }

    final override fun k(): m_2 = a()

    /**
     * Once the dispatcher's callbacks leave the press unhandled, the fallback runs the plain
     * Dialog back behaviour.
     */
    private val n = OnBackPressedDispatcher {
        super.onBackPressed()
    }

    final override fun n(): OnBackPressedDispatcher = n

    override fun onBackPressed() {
        n.b()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        a().f(m_2.a.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        a().f(m_2.a.ON_RESUME)
    }
    override fun onStop() {
        // The registry is sent its last event and dropped before super.onStop, so a later start
        // gets a new one.
        a().f(m_2.a.ON_DESTROY)
        m = null
        super.onStop()
    }
}
