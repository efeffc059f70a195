package com.zalnerix.common.entities.api.polls

/**
 * A poll to show, with the callbacks for closing, skipping and sending it.
 */
data class ResultPollData(
    val pollDataItem: PollDataItem,
    val onClickClose: OnClosePollListener,
    val onClickSkipPoll: OnSkipPollListener,
    val onClickSendCustomPoll: OnSendCustomPollListener? = null
)
