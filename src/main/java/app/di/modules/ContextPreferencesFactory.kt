/*
 * Builds a ContextPreferences for Koin from the scope's Context alone.
 */
package app.di.modules

import android.content.Context
import app.client.local.storage.ContextPreferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition
object ContextPreferencesFactory : (Scope, DefinitionParameters) -> ContextPreferences {

    /**
     * No definition parameter is read; the Context binding is the only input.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextPreferences =
        ContextPreferences(scope.get<Context>())
}
