/*
 * Carries translated name, title and description text keyed by optional questionnaire, block,
 * question and option IDs.
 */
package com.zalnerix.common.entities.api

data class Translation(

        var idQuestionaire: Int?,
        var idBlock: Int?,
        var idQuestion: Int?,
        var idOption: Int?,

        var name: String?,
        var title: String?,
        var description: String?

)
