/*
 * Holds one scaleBorg entry with its ids, difficulty id, language, center, editable flag and a
 * non-null picture URL.
 */
package com.zalnerix.common.entities.api.selftraining

data class ScaleBorg(
    val idCenter: Int,
    val idLanguage: Int,
    val idPrimaryScaleBorg: Int,
    val idScaleBorg: Int,
    val idScaleDifficulty: Int,
    val isEditable: Boolean,
    val pictureName: String,
    val pictureUrl: String,
    val scaleBorg: String,
    val tag: String
)
