/*
 * Builds an AccountViewModel for Koin from three repositories resolved in the given scope. The
 * definition parameters are never read, so only the scope's bindings decide what the view model
 * receives.
 */
package app.di.modules

import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import app.client.data.repository.SettingsRepository
import app.client.onboarding.viewmodel.AccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object AccountViewModelFactory : (Scope, DefinitionParameters) -> AccountViewModel {

    /**
     * Arguments are resolved in constructor order, and Koin fails the request if any repository is
     * unbound.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountViewModel =
        AccountViewModel(
            scope.get<AccountRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<CenterRepository>()
        )
}
