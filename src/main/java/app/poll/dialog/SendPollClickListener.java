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
 * Sends the answer chosen on the slider for the poll's first question, then dismisses the dialog.
 */
public final class SendPollClickListener implements View.OnClickListener {
    public final ResultPollData data;
    public final PollDialogFragment fragment;

    public SendPollClickListener(ResultPollData data, PollDialogFragment fragment) {
        this.data = data;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            OnSendCustomPollListener onClickSendCustomPoll = data.getOnClickSendCustomPoll();
            // With no send callback the dialog is still dismissed, but nothing is sent.
            if (onClickSendCustomPoll != null) {
                int idPoll = data.getPollDataItem().getIdPoll();

                // First answer of the first question whose icon matches the selected value
                Iterator<Answer> iterator = data.getPollDataItem().getQuestions().get(0).getAnswers().iterator();
                Answer selectedAnswer;
                // The icon is compared to selectedIcon as is, because the slider stores its value
                // directly. If no answer matches, the throw ends up in the catch below.
                do {
                    if (!iterator.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    selectedAnswer = iterator.next();
                } while (selectedAnswer.getIcon() != fragment.selectedIcon);
                // Exactly one answer is sent, for the first question only, with an empty text
                // field.
                QuestionAndAnswer[] dataQuestions = {new QuestionAndAnswer("", selectedAnswer.getIdAnswer(),
                        data.getPollDataItem().getQuestions().get(0).getIdQuestion())};
                ArrayList<QuestionAndAnswer> answers = CollectionsKt.arrayListOf(dataQuestions);
                onClickSendCustomPoll.onSendCustomPoll(new ParamsAnswerPoll(idPoll, answers));
            }
            // The dialog is only dismissed on success; any failure leaves it open.
            fragment.dismiss();
        } catch (Exception exception) {
            Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
