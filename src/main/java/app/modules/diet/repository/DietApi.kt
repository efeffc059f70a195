package app.modules.diet.repository

import com.zalnerix.common.entities.api.diet.DietViewData
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

/** The diet endpoints; each call takes the full URL. */
interface DietApi {
    @GET
    fun getDiet(@Url url: String): Deferred<DietViewData>

    /**
     * The body is {"done": true or false}. The reply is the diet view, as for getDiet.
     */
    @PUT
    fun markIntake(@Url url: String, @Body body: Map<String, Boolean>): Deferred<DietViewData>
}
