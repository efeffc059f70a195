package app.di.modules

import android.content.Context
import app.client.data.repository.AccountRepository
import app.client.local.storage.ApiClient
import app.client.remote.services.ApiService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin factory definition
object AccountRepositoryFactory : (Scope, DefinitionParameters) -> AccountRepository {

    /**
     * Builds AccountRepository; CenterRepository in CenterRepositoryFactory depends on this binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountRepository =
        AccountRepository(
            scope.get<Context>(),
            scope.get<ApiService>(),
            scope.get<ApiClient>()
        )
}
