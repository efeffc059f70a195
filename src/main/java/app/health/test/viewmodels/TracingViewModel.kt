/*
 * Loads the tracing results with the context given at construction and posts only successful data.
 * An error leaves the state untouched, so observers keep what they had.
 */
package app.health.test.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.health.test.repository.HealthTestRepository
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import com.zalnerix.repository.result.DataResult

class TracingViewModel(private val context: Context, private val repository: HealthTestRepository) : ViewModel() {
    /** The tracing results; a failed load posts nothing. */
    val state = MutableLiveData<DownloadTestData>()

    suspend fun loadTracingData() {
        val result = repository.getResults(context, HealthTestRepository.TRACING, DownloadTestData::class.java)
        // This uses setValue, so call it from the main thread.
        if (result is DataResult.SuccessResult) state.value = result.data
    }
}
