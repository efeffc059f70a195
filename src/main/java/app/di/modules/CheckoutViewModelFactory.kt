/*
 * Builds a CheckoutViewModel for Koin from the Android Context and three repositories resolved
 * from the scope, ignoring the definition parameters.
 */
package app.di.modules

import android.content.Context
import app.client.data.repository.AuthRepository
import app.client.data.repository.LoginRepository
import app.client.data.repository.SettingsRepository
import app.client.onboarding.viewmodel.CheckoutViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition
object CheckoutViewModelFactory : (Scope, DefinitionParameters) -> CheckoutViewModel {

    /**
     * The order of the get calls matches the constructor order: Context, settings, auth, then
     * login.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckoutViewModel =
        CheckoutViewModel(
            scope.get<Context>(),
            scope.get<SettingsRepository>(),
            scope.get<AuthRepository>(),
            scope.get<LoginRepository>()
        )
}
