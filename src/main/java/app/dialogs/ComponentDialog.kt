/*
 * Adapts a themed Dialog to the lifecycle and back-press APIs. Its own callbacks report ON_CREATE,
 * ON_RESUME and ON_DESTROY into a registry that is created lazily, and back presses go through a
 * dispatcher whose fallback is the plain Dialog behavior.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class ComponentDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId), LifecycleOwner, OnBackPressedDispatcherOwner {

    /**
     * Set to null in onStop, so each show after a stop gets a fresh registry and observers added
     * earlier are not kept.
     */
    private var _lifecycleRegistry: LifecycleRegistry? = null

    fun lifecycleRegistry(): LifecycleRegistry =
        _lifecycleRegistry ?: LifecycleRegistry(this).also { _lifecycleRegistry = it }

    final override fun getLifecycle(): Lifecycle = lifecycleRegistry()

    /**
     * Runs only when no enabled callback is registered on the dispatcher.
     */
    private val backPressedDispatcher = OnBackPressedDispatcher {
        super.onBackPressed()
    }

    final override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher = backPressedDispatcher

    override fun onBackPressed() {
        backPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
    override fun onStop() {
        lifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        _lifecycleRegistry = null
        super.onStop()
    }
}
