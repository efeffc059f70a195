/*
 * Wraps a list of MeasurementsInfo entries, each one muscle group's series.
 */
package com.zalnerix.common.entities.uimodel.healthtest

import java.util.ArrayList

data class MeasurementsData(
    var info: ArrayList<MeasurementsInfo>
)
