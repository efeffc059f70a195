package app.di.modules

import app.client.data.repository.ConfigRepository
import app.client.data.repository.SettingsRepository
import app.client.onboarding.viewmodel.CentersViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object CentersViewModelFactory : (Scope, DefinitionParameters) -> CentersViewModel {

    /**
     * Needs only ConfigRepository and SettingsRepository; no Context is injected.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CentersViewModel =
        CentersViewModel(
            scope.get<ConfigRepository>(),
            scope.get<SettingsRepository>()
        )
}
