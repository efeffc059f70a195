package dalvotix.viewmodel

import androidx.lifecycle.viewModelScope
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository call runs on the IO dispatcher; the LiveData values are set back on the main
 * thread.
 */
internal fun DalvoTixViewModel.requestDalvoTix(){
    viewModelScope.launch {
        val resultGetVirtual = withContext(Dispatchers.IO){
            repository.fetchDalvoTix()
        }

        if (resultGetVirtual is DataResult.SuccessResult){
            try {
                // Only the first entry's categories are used. An empty result is caught, and the
                // categories become an empty list.
                categories = resultGetVirtual.data[0].categories
            }catch (e:Exception){
               categories = arrayListOf()
            }

            // Observers get either the categories or an empty list, never null, after a successful
            // fetch.
            categoriesLiveData.value= categories
        }else if (resultGetVirtual is DataResult.ErrorResult){
                // On failure only the exception message is published; categories keep their
                // previous value.
                errorLiveData.value = resultGetVirtual.exception.message
        }
    }
}
