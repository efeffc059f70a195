package com.zalnerix.common.entities.uimodel.commons

/**
 * How hard a finished training felt; id is what the API stores.
 */
enum class Satisfaction(val id: Int) {
    /**
     * The API stores id, not ordinal, so a constant's id must not change.
     */
    VERY_EASY(1),
    FINE(2),
    VERY_DIFFICULT(3)
}
