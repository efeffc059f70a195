/*
 * Severity of a result dialog; ResultData defaults it to SUCCESS.
 */
package com.zalnerix.common.entities.uimodel.commons

enum class LevelResultScreen {
    WARNING,
    SUCCESS
}
