package com.zalnerix.common.entities.api.booking

/**
 * Extra block of the reservation history response.
 */
class Extra
