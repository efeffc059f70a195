package com.zalnerix.common.entities.api.onboarding

/**
 * The staff member of a scheduled task.
 */
class Staff
