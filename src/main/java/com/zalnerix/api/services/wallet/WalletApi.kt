/*
 * GETs the wallet information from a caller-built URL as a Deferred WalletData.
 */
package com.zalnerix.api.services.wallet

import com.zalnerix.common.entities.api.wallet.WalletData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

interface WalletApi {
    @GET
    fun getWalletInfo(@Url url: String): Deferred<WalletData>
}
