/*
 * GETs the virtual classes, a JSON array parsed into VirtualClassDbo, from a caller-built URL.
 */
package com.zalnerix.api.services.virtual

import com.zalnerix.common.entities.api.VirtualClassDbo
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface VirtualApi {
    @GET
    fun fetchDalvoTix(@Url url: String): Deferred<VirtualClassDbo>
}
