/*
 * Callback that receives the center the user chose.
 */
package app.selector.adapter

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

interface CenterSelectorListener {

    fun onCenterSelected(center: CentersToRegisterItem)
}
