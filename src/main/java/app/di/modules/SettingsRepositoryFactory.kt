/*
 * Builds a SettingsRepository for Koin from the Context, the remote ProfileService, the ApiClient
 * and two local stores. Many view models depend on this binding.
 */
package app.di.modules

import android.content.Context
import app.client.data.repository.SettingsRepository
import app.client.local.storage.ApiClient
import app.client.local.storage.CacheStore
import app.client.local.storage.SessionStore
import app.client.remote.services.ProfileService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition
object SettingsRepositoryFactory : (Scope, DefinitionParameters) -> SettingsRepository {

    /**
     * The five get calls follow constructor order, and a missing binding for any of them fails
     * every consumer of SettingsRepository.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsRepository =
        SettingsRepository(
            scope.get<Context>(),
            scope.get<ProfileService>(),
            scope.get<ApiClient>(),
            scope.get<SessionStore>(),
            scope.get<CacheStore>()
        )
}
