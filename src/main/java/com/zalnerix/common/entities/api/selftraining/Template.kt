/*
 * Links a template id to its objective, family and scaleBorg ids; only the description may be
 * null.
 */
package com.zalnerix.common.entities.api.selftraining

data class Template(
    val description: String? = null,
    val id: Int,
    val idFamily: Int,
    val idObjective: Int,
    val idScaleBorg: Int,
    val objective: String
)
