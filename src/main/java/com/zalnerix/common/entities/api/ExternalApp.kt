package com.zalnerix.common.entities.api

/**
 * An external app entry offered to the user (the loyalty app).
 */
class ExternalApp
