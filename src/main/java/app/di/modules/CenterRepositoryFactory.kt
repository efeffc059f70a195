package app.di.modules

import android.content.Context
import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import app.client.data.repository.SettingsRepository
import app.client.local.storage.ApiClient
import app.client.local.storage.ConnectionHelper
import app.client.remote.services.CenterService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition
object CenterRepositoryFactory : (Scope, DefinitionParameters) -> CenterRepository {

    /**
     * Depends on the AccountRepository and SettingsRepository bindings, so those must be
     * resolvable whenever CenterRepository is requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CenterRepository =
        CenterRepository(
            scope.get<Context>(),
            scope.get<CenterService>(),
            scope.get<ApiClient>(),
            scope.get<ConnectionHelper>(),
            scope.get<AccountRepository>(),
            scope.get<SettingsRepository>()
        )
}
