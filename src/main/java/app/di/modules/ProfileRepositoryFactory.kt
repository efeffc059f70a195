/*
 * Builds a ProfileRepository for Koin from the Context and the remote LoginService.
 */
package app.di.modules

import android.content.Context
import app.client.data.repository.ProfileRepository
import app.client.remote.services.LoginService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition
object ProfileRepositoryFactory : (Scope, DefinitionParameters) -> ProfileRepository {

    /**
     * The parameters are unused; only the two scope bindings feed the constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileRepository =
        ProfileRepository(
            scope.get<Context>(),
            scope.get<LoginService>()
        )
}
