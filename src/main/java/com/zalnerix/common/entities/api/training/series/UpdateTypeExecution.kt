/*
 * Wraps one required Int value, with no default and no nullability.
 */
package com.zalnerix.common.entities.api.training.series

data class UpdateTypeExecution(val value:Int)
