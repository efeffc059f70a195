/*
 * Calls the access-validation endpoint for a given gym number and the account's user id, and maps
 * the outcome to a DataResult. Only an HTTP 200 counts as success. Other returned responses carry
 * the whole parsed error body, while a thrown HTTP error carries just its first parsed error.
 */
package app.booking

import android.content.Context
import com.google.gson.Gson
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.ErrorArray
import app.client.data.repository.AccountRepository
import com.zalnerix.api.services.booking.ValidateAccessApi
import com.zalnerix.repository.result.DataResult
import retrofit2.HttpException

class ValidateAccessRepository(private val context: Context, private val accountRepository: AccountRepository, private val validateAccessApi: ValidateAccessApi) {

    /**
     * Funci√≥n para realizar la llamada al API que valida el acceso a la instalacion en donde estamos
     **/
    suspend fun validateAccess(gimNumber: Int): DataResult<Any?> {
        return try {
            val urlEndpoint = StringBuilder(context.getString(R.string.url_base_booking))
                .append(
                    context.getString(R.string.endpoint_access_member,
                        gimNumber,
                        accountRepository.getUserId()
                    )
                )
            val responseValidate = validateAccessApi.fetchAccess(urlEndpoint.toString()).await()
            // A response with any other status, including other 2xx codes, is treated as an error
            // here.
            if (responseValidate.code() == 200) {
                DataResult.SuccessResult(Unit)
            } else {
                DataResult.ErrorResult(Throwable(), Gson().fromJson(responseValidate.errorBody()?.string(), ErrorArray::class.java))
            }
        } catch (ex: HttpException) {
            // If the error body cannot be read or parsed, or its errors list is empty, the inner
            // catch returns the exception without details.
            try {
                val result = Gson().fromJson(ex.response()?.errorBody()?.string(), ErrorArray::class.java)
                DataResult.ErrorResult(ex, result.errors[0])
            } catch (parseException: Exception) {
                DataResult.ErrorResult(ex, null)
            }
        } catch (ex: Exception) {
            DataResult.ErrorResult(ex, null)
        }
    }
}
