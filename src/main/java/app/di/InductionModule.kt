/*
 * Registers the induction booking detail in Koin: its API is created once from the shared
 * Retrofit, while each request for the repository builds a new instance.
 */
package app.di

import app.fitness.induction.repository.InductionApi
import app.fitness.induction.repository.InductionRepository
import app.fitness.induction.viewmodel.InductionTaskViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The induction assistant's booking detail. */
val inductionModule = module {
    single { get<Retrofit>().create(InductionApi::class.java) }
    factory { InductionRepository(androidContext(), get(), get()) }
    viewModel { InductionTaskViewModel(get(), get()) }
}
