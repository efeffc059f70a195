package app.di

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @After
    fun tearDown() = stopKoin()

    /** The Application has started Koin with appModules; each definition must build. */
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        appModules.flatMap { it.definitions }.forEach { koin.get<Any>(it.primaryType, it.qualifier, null) }
    }
}
