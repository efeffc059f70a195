package com.zalnerix.common.entities.api.onboarding

/**
 * The task that was scheduled.
 */
class Task
