/*
 * Checks that SingleLiveEvent hands each value to one observer only. The owner is a hand-made
 * LifecycleOwner held at RESUMED, so observers are active at once and setting a value dispatches
 * straight away.
 */
package app.fitness

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun deliversEachValueOnce() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val late = mutableListOf<String>()
        event.observe(owner) { first.add(it) }
        event.value = "booked"
        // An observer added after the value was set does not get it, whereas plain LiveData would
        // replay the latest value to it.
        event.observe(owner) { late.add(it) }
        assertEquals(listOf("booked"), first)
        assertEquals(emptyList<String>(), late)
        // A later value still goes to one observer only
        event.value = "again"
        assertEquals(listOf("booked", "again"), first)
        assertEquals(emptyList<String>(), late)
    }
}
