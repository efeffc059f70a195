package com.zalnerix.common.entities.api.settings

/**
 * The centre's settings kept with the session: what the centre has switched on.
 */
data class CenterSettings(
    val centerPermission: CenterPermission = CenterPermission()
)
