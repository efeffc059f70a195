/*
 * Declares the callback that receives a selected center, or null when selection clears.
 */
package app.ui.centers

import com.zalnerix.common.entities.api.CentersData

interface CenterListener {
    fun onCenterSelected(center: CentersData?)
}
