/*
 * Builds a SignUpViewModel for Koin whose only dependency is SignUpRepository, resolved from the
 * scope.
 */
package app.di.modules

import app.client.data.repository.signup.SignUpRepository
import app.client.onboarding.viewmodel.SignUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object SignUpViewModelFactory : (Scope, DefinitionParameters) -> SignUpViewModel {

    /**
     * The definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SignUpViewModel =
        SignUpViewModel(
            scope.get<SignUpRepository>()
        )
}
