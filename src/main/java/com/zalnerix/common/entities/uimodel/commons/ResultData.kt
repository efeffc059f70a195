package com.zalnerix.common.entities.uimodel.commons

import app.dialogs.ResultDialogFragment
import com.zalnerix.common.dialogs.ResultDialog

/**
 * Content of a result dialog. DOUBLE_BUTTON_TEXT uses leftText, rightText and callbackOKNegative;
 * SATISFACTION uses the three states and listener.
 */
data class ResultData(
    val title: String,
    val subtitle: String,
    val question: String,
    val leftText: String? = null,
    val rightText: String? = null,
    val level: LevelResultScreen = LevelResultScreen.SUCCESS,
    val type: TypeResultScreen = TypeResultScreen.DOUBLE_BUTTON_TEXT,
    val callbackOKNegative: ResultDialogFragment.ResultListener? = null,
    val firstState: Satisfaction? = null,
    val secondState: Satisfaction? = null,
    val thirdState: Satisfaction? = null,
    val listener: ResultDialog.OnSatisfactionListener? = null
)
