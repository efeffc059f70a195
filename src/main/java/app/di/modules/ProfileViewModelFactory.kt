/*
 * Builds a ProfileViewModel for Koin from the Context and the ProfileRepository binding.
 */
package app.di.modules

import android.content.Context
import app.client.data.repository.ProfileRepository
import app.client.onboarding.viewmodel.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object ProfileViewModelFactory : (Scope, DefinitionParameters) -> ProfileViewModel {

    /**
     * ProfileRepository is resolved through its own factory, which in turn needs a LoginService
     * binding.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileViewModel =
        ProfileViewModel(
            scope.get<Context>(),
            scope.get<ProfileRepository>()
        )
}
