/*
 * Login credentials that Gson maps to the JSON keys nickname and password.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("password")
    val password: String
)
