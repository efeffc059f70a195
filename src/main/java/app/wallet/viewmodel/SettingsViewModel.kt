/*
 * Exposes the settings repository and holds no state of its own.
 */
package app.wallet.viewmodel

import androidx.lifecycle.ViewModel
import app.client.data.repository.SettingsRepository

class SettingsViewModel(
    val settingsRepository: SettingsRepository
) : ViewModel() {
}
