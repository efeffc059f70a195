/*
 * Builds a ConnectionHelper for Koin from the scope's Context alone.
 */
package app.di.modules

import android.content.Context
import app.client.local.storage.ConnectionHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition
object ConnectionHelperFactory : (Scope, DefinitionParameters) -> ConnectionHelper {

    /**
     * The parameters are ignored, so each call depends only on the bound Context.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConnectionHelper =
        ConnectionHelper(scope.get<Context>())
}
