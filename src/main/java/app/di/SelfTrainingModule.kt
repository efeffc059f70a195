/*
 * Registers self-training in Koin: the API is created once from the shared Retrofit and feeds one
 * shared repository, which both view models resolve.
 */
package app.di

import com.zalnerix.api.services.selftraining.SelfTrainingApi
import com.zalnerix.training.selftraining.repository.SelfTrainingRepository
import com.zalnerix.training.selftraining.viewmodel.SelfTrainingExerciseViewModel
import com.zalnerix.training.selftraining.viewmodel.SelfTrainingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The self-training templates, a session's exercises and an exercise's details. */
val selfTrainingModule = module {
    single { get<Retrofit>().create(SelfTrainingApi::class.java) }
    // Registered as a single, so the template list and the exercise screen work on the same
    // instance.
    single { SelfTrainingRepository(androidContext(), get(), get()) }
    viewModel { SelfTrainingViewModel(get()) }
    viewModel { SelfTrainingExerciseViewModel(get()) }
}
