/*
 * Starts Koin in onCreate with the application context and every module in appModules, so their
 * definitions can be resolved from then on.
 */
package app

import android.app.Application
import app.di.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MainApplication)
            modules(appModules)
        }
    }
}
