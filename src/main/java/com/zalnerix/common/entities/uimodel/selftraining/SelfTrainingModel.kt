package com.zalnerix.common.entities.uimodel.selftraining

import com.zalnerix.common.entities.api.selftraining.Objective
import com.zalnerix.common.entities.api.selftraining.Template

/**
 * Each pair holds an objective and the templates sharing its idFamily; isLoading is true while
 * the templates are being fetched.
 */
data class SelfTrainingModel(
    var rows: ArrayList<Pair<Objective, List<Template>>>,
    var isLoading: Boolean = false
)
