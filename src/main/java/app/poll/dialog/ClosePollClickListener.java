package app.poll.dialog;

import android.view.View;

import com.zalnerix.common.entities.api.polls.ResultPollData;

/**
 * Reports the poll id to the data's close callback, then dismisses the dialog.
 */
public final class ClosePollClickListener implements View.OnClickListener {
    public final ResultPollData data;
    public final PollDialogFragment fragment;

    public ClosePollClickListener(ResultPollData data, PollDialogFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The close callback runs before the dismiss, so a throw here leaves the dialog open.
        data.getOnClickClose().onClick(data.getPollDataItem().getIdPoll());
        fragment.dismiss();
    }
}
