/*
 * Callback that ResultPollData may carry for sending a poll's collected answers.
 */
package com.zalnerix.common.entities.api.polls

interface OnSendCustomPollListener {
    fun onSendCustomPoll(params: ParamsAnswerPoll)
}
