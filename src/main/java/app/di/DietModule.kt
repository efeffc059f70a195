/*
 * Registers the diet screens in Koin: the API is built once from the shared Retrofit, each request
 * for the repository gets a new instance, and the view model resolves both.
 */
package app.di

import app.modules.diet.repository.DietApi
import app.modules.diet.repository.DietRepository
import app.modules.diet.viewmodel.DietViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The diet screens. */
val dietModule = module {
    single { get<Retrofit>().create(DietApi::class.java) }
    factory { DietRepository(androidContext(), get(), get()) }
    viewModel { DietViewModel(get(), get()) }
}
