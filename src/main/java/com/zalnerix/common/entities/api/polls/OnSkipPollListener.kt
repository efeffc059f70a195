/*
 * Callback that ResultPollData carries for skipping a poll, given the poll's id.
 */
package com.zalnerix.common.entities.api.polls

interface OnSkipPollListener {
    fun onClickSkipPoll(idPoll: Int)
}
