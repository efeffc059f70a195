package com.zalnerix.common.entities.api.healthtest.strengthtest

/**
 * One strength test result.
 */
class StrengthTestDataItem
