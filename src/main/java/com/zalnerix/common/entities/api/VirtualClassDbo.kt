package com.zalnerix.common.entities.api

/**
 * The virtual classes response: a JSON array of items.
 */
class VirtualClassDbo : ArrayList<VirtualClassDboItem>()
