/*
 * Describes one objective: its text and tags, its family, language, center and scaleBorg ids, and
 * its pictures, where only the two picture URLs may be null.
 */
package com.zalnerix.common.entities.api.selftraining

data class Objective(
    val backgroundPictureUrl: String? = null,
    val description: String,
    val descriptionTag: String,
    val idCenter: Int,
    val idFamily: Int,
    val idLanguage: Int,
    val idObjective: Int,
    val idPrimaryObjective: Int,
    val idScaleBorg: Int,
    val isEditable: Boolean,
    val objective: String,
    val pictureName: String,
    val pictureUrl: String? = null,
    val scaleBorg: String,
    val tag: String
) {
    /**
     * Uses backgroundPictureUrl when it is set and otherwise pictureUrl, so it returns null only
     * when both are null.
     */
    fun getUrlPhoto(): String? {
        return backgroundPictureUrl ?: pictureUrl
    }
}
