/*
 * A DELETE that carries a body: Retrofit's @DELETE rejects @Body, so the request is declared with
 * @HTTP and hasBody. The converter factory turns a JSONObject body into its own JSON text; it acts
 * only once added to the Retrofit builder, and returning null for any other type leaves those to
 * the next converter.
 */
package com.zalnerix.api.services.booking

import kotlinx.coroutines.Deferred
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Url
import java.lang.reflect.Type

interface DeleteBookingApi {
    @HTTP(method = "DELETE", hasBody = true)
    fun deleteBooking(@Url url: String, @Body params: JSONObject): Deferred<Unit>
}

/** Sends a JSONObject body as its own JSON text (Gson would wrap it in "nameValuePairs"). */
object JSONObjectConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? = if (type == JSONObject::class.java) {
        Converter<JSONObject, RequestBody> { it.toString().toRequestBody("application/json".toMediaType()) }
    } else null
}
