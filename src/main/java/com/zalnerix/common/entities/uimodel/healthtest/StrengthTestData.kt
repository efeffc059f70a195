/*
 * Pairs a unit string with strength test groups keyed by string.
 */
package com.zalnerix.common.entities.uimodel.healthtest

data class StrengthTestData(
    var unit:String,
    var values:MutableMap<String,StrenghtTestGroupValue>
)
