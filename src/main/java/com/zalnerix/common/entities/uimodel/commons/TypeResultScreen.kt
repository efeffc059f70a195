package com.zalnerix.common.entities.uimodel.commons

/**
 * Layout of a result screen: two text buttons, or the three satisfaction states.
 */
enum class TypeResultScreen {
    /**
     * ResultData defaults to DOUBLE_BUTTON_TEXT; only SATISFACTION makes ResultDialog build its
     * own choices.
     */
    DOUBLE_BUTTON_TEXT,
    SATISFACTION
}
