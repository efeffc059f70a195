package app.di.modules

import android.content.Context
import app.client.data.repository.CenterRepository
import app.client.data.repository.SettingsRepository
import app.client.onboarding.viewmodel.CenterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object CenterViewModelFactory : (Scope, DefinitionParameters) -> CenterViewModel {

    /**
     * Resolves the Context, CenterRepository and SettingsRepository bindings and passes them in
     * constructor order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CenterViewModel =
        CenterViewModel(
            scope.get<Context>(),
            scope.get<CenterRepository>(),
            scope.get<SettingsRepository>()
        )
}
