/*
 * Supplies Koin with an EmptyViewModel that needs no dependencies.
 */
package app.di.modules

import app.client.onboarding.viewmodel.EmptyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object EmptyViewModelFactory : (Scope, DefinitionParameters) -> EmptyViewModel {

    /**
     * Neither the scope nor the parameters are used; each call just constructs an instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EmptyViewModel =
        EmptyViewModel()
}
