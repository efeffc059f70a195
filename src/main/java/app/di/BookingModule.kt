/*
 * Declares the booking repositories for Koin. Each takes the application context and an API proxy
 * created from the Retrofit that Koin resolves, so a Retrofit definition must be loaded alongside
 * this module, or resolving any of these repositories fails.
 */
package app.di

import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarAppRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.ValidateAccessRepository
import com.zalnerix.api.services.booking.*
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import preferences.LoginPreferences
import retrofit2.Retrofit

/** The booking repositories, each with its API from the one Retrofit. */
val bookingModule = module {
    // As a single, one LoginPreferences instance is shared by everything that asks for it.
    single { LoginPreferences(androidContext()) }
    // As a factory, each injection builds a new repository and calls Retrofit.create again, which
    // gives a new API proxy.
    factory { AssignFavoriteActivitiesRepository(androidContext(), get<Retrofit>().create(AssignFavoriteActivitiesApi::class.java)) }
    factory { BookActivityRepository(androidContext(), get<Retrofit>().create(BookActivityApi::class.java)) }
    factory { BookingPlacesRepository(androidContext(), get<Retrofit>().create(BookingPlacesApi::class.java)) }
    factory { CalendarAppRepository(androidContext(), get<Retrofit>().create(CalendarAppApi::class.java)) }
    factory { DeleteBookingRepository(androidContext(), get<Retrofit>().create(DeleteBookingApi::class.java)) }
    factory { DeleteFavoriteActivitiesRepository(androidContext(), get<Retrofit>().create(DeleteFavoriteActivitiesApi::class.java)) }
    factory { FavoriteActivitiesRepository(androidContext(), get<Retrofit>().create(FavoriteActivitiesApi::class.java)) }
    // The trailing get() is resolved by the constructor's parameter type from the loaded modules.
    factory { ReservationHistoryRepository(androidContext(), get<Retrofit>().create(ReservationHistoryApi::class.java), get()) }
    // Here the Koin-resolved argument comes second, before the API, following this constructor's
    // parameter order.
    factory { ValidateAccessRepository(androidContext(), get(), get<Retrofit>().create(ValidateAccessApi::class.java)) }
}
