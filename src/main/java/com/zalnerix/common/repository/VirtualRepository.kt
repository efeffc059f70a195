/*
 * Fetches the virtual-classes catalogue from a URL built out of two string resources, returning
 * the awaited response or any exception wrapped in a DataResult.
 */
package com.zalnerix.common.repository

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.virtual.VirtualApi
import com.zalnerix.common.entities.api.VirtualClassDbo
import com.zalnerix.repository.result.DataResult

class VirtualRepository(private val context: Context, private val virtualApi: VirtualApi) {

    /** The virtual-classes catalogue; any failure comes back as ErrorResult. */
    suspend fun fetchDalvoTix(): DataResult<VirtualClassDbo> {
        return try {
            // Base and endpoint are joined as they are, with nothing inserted between them.
            val url = context.getString(R.string.url_base_virtual_classes) +
                    context.getString(R.string.endpoint_virtual_classes)
            DataResult.SuccessResult(virtualApi.fetchDalvoTix(url).await())
        } catch (e: Exception) {
            // No error payload is read from the server here, so error is always null.
            DataResult.ErrorResult(e, null)
        }
    }
}
