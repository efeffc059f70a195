/*
 * Builds the start and onboarding part of the Koin graph in three layers: stores and Retrofit
 * services as singletons, repositories as factories, and view models tied to their owner's
 * lifecycle. Most repositories and view models take their definition from ready-made lambdas in
 * app.di.modules, so what each one resolves is set there. The service entries depend on the
 * Retrofit from coreModule.
 */
package app.di

import app.client.data.repository.AuthRepository
import app.client.data.repository.ConfigRepository
import app.client.data.repository.LoginRepository
import app.client.data.repository.RegisterRepository
import app.client.data.repository.signup.SignUpRepository
import app.client.local.storage.ApiClient
import app.client.local.storage.CacheStore
import app.client.local.storage.SessionStore
import app.client.remote.services.ApiService
import app.client.remote.services.CenterService
import app.client.remote.services.LoginService
import app.client.remote.services.ProfileService
import app.di.modules.AccountViewModelFactory
import app.di.modules.CenterRepositoryFactory
import app.di.modules.AccountsViewModelFactory
import app.di.modules.ContextPreferencesFactory
import app.di.modules.ConnectionHelperFactory
import app.di.modules.CentersViewModelFactory
import app.di.modules.EmptyViewModelFactory
import app.di.modules.CheckoutViewModelFactory
import app.di.modules.LoginViewModelFactory
import app.di.modules.SettingsRepositoryFactory
import app.di.modules.ProfileViewModelFactory
import app.di.modules.AccountRepositoryFactory
import app.di.modules.ProfileRepositoryFactory
import app.di.modules.CenterViewModelFactory
import app.di.modules.SignUpViewModelFactory
import app.di.modules.SessionViewModelFactory
import app.launch.LaunchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The start and onboarding graph: the factories of app/di/modules and what they resolve. */
val onboardingModule = module {
    // Local stores and services
    single { SessionStore(androidContext()) }
    // There is one CacheStore for the whole app, so every screen that injects it sees the same
    // instance.
    single { CacheStore(androidContext()) }
    single { ApiClient() }
    // Each service interface is turned into an implementation once, from the shared Retrofit, and
    // that implementation is reused afterwards.
    single { get<Retrofit>().create(ApiService::class.java) }
    single { get<Retrofit>().create(CenterService::class.java) }
    single { get<Retrofit>().create(LoginService::class.java) }
    single { get<Retrofit>().create(ProfileService::class.java) }

    // Repositories
    factory { RegisterRepository() }
    // Repositories are factories: each injection builds a fresh instance, so Koin never shares one
    // between screens.
    factory { ConfigRepository() }
    factory { AuthRepository() }
    factory { LoginRepository() }
    factory { SignUpRepository() }
    // These pass a definition lambda from app.di.modules instead of a constructor call; the
    // lambda's body decides what gets resolved.
    factory(definition = CenterRepositoryFactory)
    factory(definition = ContextPreferencesFactory)
    factory(definition = ConnectionHelperFactory)
    factory(definition = SettingsRepositoryFactory)
    factory(definition = AccountRepositoryFactory)
    factory(definition = ProfileRepositoryFactory)

    // View models
    viewModel(definition = AccountViewModelFactory)
    // Koin's viewModel DSL scopes each of these to its owner, so an instance lives as long as that
    // owner.
    viewModel(definition = AccountsViewModelFactory)
    viewModel(definition = CentersViewModelFactory)
    viewModel(definition = EmptyViewModelFactory)
    viewModel(definition = CheckoutViewModelFactory)
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = ProfileViewModelFactory)
    viewModel(definition = CenterViewModelFactory)
    viewModel(definition = SignUpViewModelFactory)
    viewModel(definition = SessionViewModelFactory)
    // LaunchViewModel receives the application context and one dependency resolved by type.
    viewModel { LaunchViewModel(androidContext(), get()) }
}
