/*
 * Holds an access token with a center id and a routine id; Gson reads and writes the two ids as
 * idCentro and idRutina.
 */
package com.zalnerix.common.entities.api.selftraining

import com.google.gson.annotations.SerializedName

data class AssignRoutine(
    val accessToken: String,
    @SerializedName("idCentro")
    val idCenter: Int,
    @SerializedName("idRutina")
    val idRoutine: Int
)
