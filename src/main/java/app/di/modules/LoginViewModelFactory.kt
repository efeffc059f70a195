/*
 * Builds a LoginViewModel for Koin from the Context plus the account, settings and center
 * repositories resolved from the scope.
 */
package app.di.modules

import android.content.Context
import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import app.client.data.repository.SettingsRepository
import app.client.onboarding.viewmodel.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object LoginViewModelFactory : (Scope, DefinitionParameters) -> LoginViewModel {

    /**
     * CenterRepository needs AccountRepository and SettingsRepository itself, so those two
     * bindings are resolved again through its factory.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginViewModel =
        LoginViewModel(
            scope.get<Context>(),
            scope.get<AccountRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<CenterRepository>()
        )
}
