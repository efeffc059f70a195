package app.poll.dialog;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.proyecto.clubnataciobarcelona.R;
import com.zalnerix.common.entities.api.polls.Answer;
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener;
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll;
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer;
import com.zalnerix.common.entities.api.polls.ResultPollData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

/**
 * Star-based version of the send flow: it sends the answer for the first question that matches the
 * clicked star.
 */
public final class SendPollFragmentClickListener implements View.OnClickListener {
    public final ResultPollData data;
    public final PollFragment fragment;

    public SendPollFragmentClickListener(ResultPollData data, PollFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            OnSendCustomPollListener onClickSendCustomPoll = data.getOnClickSendCustomPoll();
            if (onClickSendCustomPoll != null) {
                int idPoll = data.getPollDataItem().getIdPoll();
                // Star indexes start at 0, answer icons at 1
                Iterator<Answer> iterator = data.getPollDataItem().getQuestions().get(0).getAnswers().iterator();
                Answer selectedAnswer;
                do {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    selectedAnswer = iterator.next();
                } while (selectedAnswer.getIcon() != fragment.selectedIcon + 1);
                QuestionAndAnswer[] dataQuestions = {new QuestionAndAnswer("", selectedAnswer.getIdAnswer(),
                        data.getPollDataItem().getQuestions().get(0).getIdQuestion())};
                ArrayList<QuestionAndAnswer> answers = CollectionsKt.arrayListOf(dataQuestions);
                onClickSendCustomPoll.onSendCustomPoll(new ParamsAnswerPoll(idPoll, answers));
            }
            // The fragment is only dismissed if the lookup and the send both succeed.
            fragment.dismiss();
        } catch (Exception exception) {
            Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
