package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

/**
 * Reports the poll id to the skip callback, then dismisses the dialog.
 */
public final class SkipPollClickListener implements View.OnClickListener {
    public final ResultPollData data;
    public final PollDialogFragment fragment;

    public SkipPollClickListener(ResultPollData data, PollDialogFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // If this callback throws, the dismiss is never reached and the dialog stays open.
        data.getOnClickSkipPoll().onClickSkipPoll(data.getPollDataItem().getIdPoll());
        fragment.dismiss();
    }
}
