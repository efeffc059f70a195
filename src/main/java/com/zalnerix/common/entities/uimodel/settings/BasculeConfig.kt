/*
 * Holds birthdate, height, gender and activity level as plain mutable fields.
 */
package com.zalnerix.common.entities.uimodel.settings

data class BasculeConfig(var birthdate: String,
                         var height: Int,
                         var gender: Int,
                         var activityLevel: Int)
