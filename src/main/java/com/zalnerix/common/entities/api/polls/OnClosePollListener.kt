/*
 * Callback that ResultPollData carries for closing a poll, given the poll's id.
 */
package com.zalnerix.common.entities.api.polls

interface OnClosePollListener {
    fun onClick(idPoll: Int)
}
