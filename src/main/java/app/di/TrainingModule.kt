/*
 * Registers the training calendar and the training session in Koin: one API and one repository are
 * shared by four view models. Two classes are named WorkoutViewModel, so the calendar's one is
 * imported under an alias.
 */
package app.di

import app.fitness.training.session.viewmodel.ActivityDetailViewModel
import app.fitness.training.session.viewmodel.ExerciseDetailViewModel
import app.training.TrainingRepository
import com.zalnerix.training.trainingsession.fragment.WorkoutFragmentArgs
import com.zalnerix.training.trainingsession.viewmodel.WorkoutViewModel
import com.zalnerix.api.services.training.TrainingApi
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import app.core.training.calendar.viewmodel.WorkoutViewModel as CalendarWorkoutViewModel

/** The training calendar and the training session. */
val trainingModule = module {
    single { get<Retrofit>().create(TrainingApi::class.java) }
    single { TrainingRepository(androidContext(), get()) }
    viewModel { CalendarWorkoutViewModel(get()) }
    // Takes the fragment's navigation args as a parameter, so callers must pass them with
    // parametersOf when they request this view model.
    viewModel { (args: WorkoutFragmentArgs) -> WorkoutViewModel(args, get()) }
    viewModel { ActivityDetailViewModel(get(), get()) }
    viewModel { ExerciseDetailViewModel(get()) }
}
