package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

/**
 * Reports the poll id to the skip callback, then dismisses the fragment.
 */
public final class SkipPollFragmentClickListener implements View.OnClickListener {
    public final ResultPollData data;
    public final PollFragment fragment;

    public SkipPollFragmentClickListener(ResultPollData data, PollFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // If this callback throws, the dismiss is never reached.
        data.getOnClickSkipPoll().onClickSkipPoll(data.getPollDataItem().getIdPoll());
       fragment.dismiss();
    }
}
