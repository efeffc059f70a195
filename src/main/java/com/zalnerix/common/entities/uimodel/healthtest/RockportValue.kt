/*
 * One reading: a date string with an integer fc value.
 */
package com.zalnerix.common.entities.uimodel.healthtest

class RockportValue(var date: String, var fc: Int)
