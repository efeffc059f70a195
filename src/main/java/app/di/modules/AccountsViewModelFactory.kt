/*
 * Builds an AccountsViewModel for Koin from four repositories taken from the scope.
 * SignUpRepository comes from the signup subpackage, and the definition parameters go unused.
 */
package app.di.modules

import app.client.data.repository.AccountRepository
import app.client.data.repository.CenterRepository
import app.client.data.repository.RegisterRepository
import app.client.data.repository.signup.SignUpRepository
import app.client.onboarding.viewmodel.AccountsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object AccountsViewModelFactory : (Scope, DefinitionParameters) -> AccountsViewModel {

    /**
     * If any of the four bindings is missing, Koin throws when this view model is requested, not
     * when the module loads.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountsViewModel =
        AccountsViewModel(
            scope.get<AccountRepository>(),
            scope.get<CenterRepository>(),
            scope.get<RegisterRepository>(),
            scope.get<SignUpRepository>()
        )
}
