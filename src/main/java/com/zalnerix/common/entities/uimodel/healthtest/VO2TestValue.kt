/*
 * One VO2 test reading: an integer value with its date string.
 */
package com.zalnerix.common.entities.uimodel.healthtest

data class VO2TestValue (
    var date:String,
    var value:Int
)
