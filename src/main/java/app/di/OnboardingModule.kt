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
import app.di.modules.ClientFactory
import app.di.modules.ComposedViewModelFactory
import app.di.modules.ContextHelperFactory
import app.di.modules.ContextServiceFactory
import app.di.modules.DataViewModelFactory
import app.di.modules.EmptyViewModelFactory
import app.di.modules.FourthViewModelFactory
import app.di.modules.MainViewModelFactory
import app.di.modules.RepositoryFactory
import app.di.modules.SecondaryViewModelFactory
import app.di.modules.ServiceFactory
import app.di.modules.StoreFactory
import app.di.modules.TertiaryViewModelFactory
import app.di.modules.ValueViewModelFactory
import app.di.modules.WrapperViewModelFactory
import app.launch.LaunchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The start and onboarding graph: the factories of app/di/modules and what they resolve. */
val onboardingModule = module {
    // Local stores and services
    single { SessionStore(androidContext()) }
    single { CacheStore(androidContext()) }
    single { ApiClient() }
    single { get<Retrofit>().create(ApiService::class.java) }
    single { get<Retrofit>().create(CenterService::class.java) }
    single { get<Retrofit>().create(LoginService::class.java) }
    single { get<Retrofit>().create(ProfileService::class.java) }

    // Repositories
    factory { RegisterRepository() }
    factory { ConfigRepository() }
    factory { AuthRepository() }
    factory { LoginRepository() }
    factory { SignUpRepository() }
    factory(definition = ClientFactory)
    factory(definition = ContextHelperFactory)
    factory(definition = ContextServiceFactory)
    factory(definition = RepositoryFactory)
    factory(definition = ServiceFactory)
    factory(definition = StoreFactory)

    // View models
    viewModel(definition = AccountViewModelFactory)
    viewModel(definition = ComposedViewModelFactory)
    viewModel(definition = DataViewModelFactory)
    viewModel(definition = EmptyViewModelFactory)
    viewModel(definition = FourthViewModelFactory)
    viewModel(definition = MainViewModelFactory)
    viewModel(definition = SecondaryViewModelFactory)
    viewModel(definition = TertiaryViewModelFactory)
    viewModel(definition = ValueViewModelFactory)
    viewModel(definition = WrapperViewModelFactory)
    viewModel { LaunchViewModel(androidContext(), get()) }
}
