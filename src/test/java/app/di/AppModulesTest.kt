package app.di

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.module.Module
import org.robolectric.RobolectricTestRunner
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    @After
    fun tearDown() = stopKoin()

    /** The Application has started Koin with appModules; each definition must build. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // Module.definitions is internal to Koin: read through its getter
        val definitions = Module::class.java.getMethod("getDefinitions")
        appModules.flatMap { definitions.invoke(it) as Set<BeanDefinition<*>> }
            .forEach { definition ->
                try {
                    // Resolved by primary type and qualifier with no parameters. Any failure other
                    // than missing parameters fails the test.
                    koin.get<Any>(definition.primaryType as KClass<Any>, definition.qualifier, null)
                } catch (e: InstanceCreationException) {
                    // A definition taking its screen's parameters (parametersOf) is built by that screen's tests
                    if (e.cause !is NoParameterFoundException) throw e
                }
            }
    }
}
