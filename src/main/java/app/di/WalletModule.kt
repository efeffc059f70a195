/*
 * Registers the wallet in Koin: the wallet and loyalty APIs are created once each, and the
 * repositories are built anew for every request. The view models of the tabs and of the login
 * context resolve them by type.
 */
package app.di

import app.data.repository.ExternalAppRepository
import app.data.repository.loyalty.LoyaltyRepository
import app.wallet.WalletRepository
import app.wallet.viewmodel.LoginContextViewModel
import app.wallet.viewmodel.LoyaltyViewModel
import app.wallet.viewmodel.PlansCreditsViewModel
import app.wallet.viewmodel.SettingsViewModel
import com.zalnerix.api.services.loyalty.LoyaltyApi
import com.zalnerix.api.services.wallet.WalletApi
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The wallet: its tabs' view models, repositories and APIs, and the payments page's. */
val walletModule = module {
    single { get<Retrofit>().create(WalletApi::class.java) }
    single { get<Retrofit>().create(LoyaltyApi::class.java) }
    factory { WalletRepository(androidContext(), get()) }
    factory { LoyaltyRepository(androidContext(), get(), get()) }
    factory { ExternalAppRepository(androidContext(), get()) }
    viewModel { SettingsViewModel(get()) }
    // Its three dependencies are resolved by type; because the repositories here are factories,
    // each view model gets its own instances.
    viewModel { LoyaltyViewModel(get(), get(), get()) }
    viewModel { PlansCreditsViewModel(get()) }
    viewModel { LoginContextViewModel(androidContext(), get(), get()) }
}
