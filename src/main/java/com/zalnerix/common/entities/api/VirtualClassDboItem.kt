/*
 * Wraps a list of Category objects as a single item.
 */
package com.zalnerix.common.entities.api

import java.util.ArrayList

data class VirtualClassDboItem(
    val categories: ArrayList<Category>
)
