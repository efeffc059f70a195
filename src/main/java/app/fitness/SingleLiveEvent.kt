/*
 * Each setValue raises a shared pending flag before dispatch. Every observer is wrapped, and the
 * first wrapper to clear the flag forwards the value. Later wrappers, and redeliveries of the same
 * value after a lifecycle restart, find the flag false and skip it.
 */
package app.fitness

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** Delivers each set value only once; with several observers only one of them is notified. */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    public override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, ObserverWrapper(pending, observer))
    }

    public override fun setValue(value: T?) {
        // The flag must be set before super.setValue because dispatch to observers happens
        // synchronously inside that call.
        pending.set(true)
        super.setValue(value)
    }

    private class ObserverWrapper<T> internal constructor(private val pending: AtomicBoolean, private val observer: Observer<in T>) : Observer<T> {

        override fun onChanged(t: T) {
            // Atomically checks and clears the flag, so only one wrapper can succeed for each set
            // value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }
}
