package com.zalnerix.common.entities.uimodel.profile

/**
 * The kind of health test, one per test screen; parcelled by constant name.
 */
enum class ProgressProfileOptionsType {
    /**
     * Parcelled by name, so renaming a constant breaks parcels already written while reordering
     * does not.
     */
    VO2,
    BLOOD_PRESSURE,
    COOPER,
    FITQUEST,
    FLEXIBILITY,
    MEASUREMENTS,
    ROCKPORT,
    STRENGTH,
    TRACING
}
