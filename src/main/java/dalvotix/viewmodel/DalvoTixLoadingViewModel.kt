/*
 * Holds a loading flag, published as a Boolean through SingleLiveEvent.
 */
package dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import app.fitness.SingleLiveEvent

class DalvoTixLoadingViewModel : ViewModel() {
    val loading = SingleLiveEvent<Boolean>()

}
