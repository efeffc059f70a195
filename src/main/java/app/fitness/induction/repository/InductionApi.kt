package app.fitness.induction.repository

import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** The induction endpoints; each call takes the full URL. */
interface InductionApi {
    /**
     * Retrofit resolves the string against its base URL; a full URL replaces that base.
     */
    @GET
    fun getScheduleTask(@Url url: String): Deferred<GetSheduleTask>

    @GET
    fun getSlots(@Url url: String): Deferred<List<TaskSlot>>
}
