package com.zalnerix.common.entities.api.diet

/**
 * What the diet screen shows for the selected day.
 */
class DietViewData
