package app.di.modules

import app.client.data.repository.SettingsRepository
import app.client.data.repository.signup.SignUpRepository
import app.client.onboarding.viewmodel.SessionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object SessionViewModelFactory : (Scope, DefinitionParameters) -> SessionViewModel {

    /**
     * Resolves SettingsRepository and SignUpRepository in constructor order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SessionViewModel =
        SessionViewModel(
            scope.get<SettingsRepository>(),
            scope.get<SignUpRepository>()
        )
}
