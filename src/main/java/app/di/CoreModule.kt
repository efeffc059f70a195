package app.di

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalnerix.api.services.booking.JSONObjectConverterFactory
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The one Retrofit set-up: every API takes the full @Url, so the base URL is never used. */
val coreModule = module {
    single { Gson() }
    single {
        // Retrofit tries converters in the order they are added, so JSONObjectConverterFactory
        // gets the first say and Gson handles every type it declines.
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(JSONObjectConverterFactory)
            .addConverterFactory(GsonConverterFactory.create(get()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }
}
