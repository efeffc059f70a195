/*
 * Wraps a list of ParQQuestion items, each a question with its answer.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import java.util.ArrayList

data class ParQData(
    var questions: ArrayList<ParQQuestion>
)
