/*
 * Registers two chains in Koin. The health API feeds one shared HealthRepository behind the report
 * view model. The health-test API feeds one shared HealthTestRepository used by the test view
 * models. Both APIs are created from the Retrofit in coreModule, so coreModule must be loaded as
 * well.
 */
package app.di

import app.fitness.health.viewmodel.FitQuestViewModel
import app.fitness.health.viewmodel.FlexibilityViewModel
import app.fitness.health.viewmodel.MeasurementsViewModel
import app.health.test.repository.HealthTestRepository
import app.health.test.viewmodels.RockportViewModel
import app.health.test.viewmodels.StrengthViewModel
import app.health.test.viewmodels.TracingViewModel
import com.zalnerix.api.services.health.HealthApi
import com.zalnerix.api.services.healthtest.HealthTestApi
import com.zalnerix.health.repository.HealthRepository
import com.zalnerix.health.viewmodel.ViewModelHealthReport
import feature.health.test.viewmodel.BloodPressureTestViewModel
import feature.health.test.viewmodel.CooperTestViewModel
import feature.health.test.viewmodel.VO2TestViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The health tests and the manual weighing. */
val healthModule = module {
    single { get<Retrofit>().create(HealthApi::class.java) }
    // Registered as a single, so every view model that resolves it shares one repository; each
    // get() is resolved by type from the whole Koin graph.
    single { HealthRepository(androidContext(), get(), get()) }
    viewModel { ViewModelHealthReport(get(), get()) }

    single { get<Retrofit>().create(HealthTestApi::class.java) }
    single { HealthTestRepository(get(), get(), get()) }
    viewModel { VO2TestViewModel(get()) }
    viewModel { BloodPressureTestViewModel(get()) }
    viewModel { CooperTestViewModel(get()) }
    // FitQuestViewModel takes nothing from the graph.
    viewModel { FitQuestViewModel() }
    viewModel { FlexibilityViewModel(get()) }
    viewModel { MeasurementsViewModel(get()) }
    viewModel { RockportViewModel(get()) }
    viewModel { StrengthViewModel(get()) }
    // Of the test view models, only this one also receives the application context.
    viewModel { TracingViewModel(androidContext(), get()) }
}
