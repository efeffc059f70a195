/*
 * Read-only record of one difficulty entry: several ids, a name and two picture URI strings.
 */
package com.zalnerix.common.entities.api.booking

data class ScaleDifficulty(
    val id: Int,
    val idLanguage: Int,
    val idScaleBorg: Int,
    val idScaleDificulty: Int,
    val name: String,
    val uriPicture: String,
    val uriPictureCDN: String,
)
