package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

/**
 * Reports the poll id to the close callback, then dismisses the fragment.
 */
public final class ClosePollFragmentClickListener implements View.OnClickListener {
    public final ResultPollData data;
    public final PollFragment fragment;

    public ClosePollFragmentClickListener(ResultPollData data, PollFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The callback runs before the dismiss, so a throw skips the dismiss.
        data.getOnClickClose().onClick(data.getPollDataItem().getIdPoll());
        fragment.dismiss();
    }
}
