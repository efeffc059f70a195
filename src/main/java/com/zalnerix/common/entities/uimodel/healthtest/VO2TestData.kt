/*
 * Groups VO2 test values under one unit string, in list order.
 */
package com.zalnerix.common.entities.uimodel.healthtest

data class VO2TestData (
    var unit:String,
    var values: ArrayList<VO2TestValue>
)
