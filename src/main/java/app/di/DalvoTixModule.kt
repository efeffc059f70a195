package app.di

import com.zalnerix.api.services.virtual.VirtualApi
import com.zalnerix.common.repository.VirtualRepository
import dalvotix.viewmodel.DalvoTixLoadingViewModel
import dalvotix.viewmodel.DalvoTixViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The virtual classes: the list's and the details' view models, the catalogue and its API. */
val dalvoTixModule = module {
    // There is one VirtualApi for the app, while each request for VirtualRepository builds a new
    // one over it.
    single { get<Retrofit>().create(VirtualApi::class.java) }
    factory { VirtualRepository(androidContext(), get()) }
    viewModel { DalvoTixViewModel(get()) }
    viewModel { DalvoTixLoadingViewModel() }
}
