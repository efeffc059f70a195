/*
 * Checks the two poll screens on the same poll: PollDialogFragment answers with a slider and
 * PollFragment with stars. Each screen is shown in a fresh activity, and buttons are clicked with
 * the looper idled after each click. The three listeners passed in through poll record what the
 * screens report into sent, closed and skipped. Sending, skipping and closing each remove the
 * screen. A slider value with no matching answer keeps the screen and shows an error.
 */
package app.poll.dialog

import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.slider.Slider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.polls.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PollScreensTest {
    /**
     * Filled by the listeners that poll passes in; JUnit makes a new instance for each test, so
     * each test starts with empty lists.
     */
    private val sent = mutableListOf<ParamsAnswerPoll>()
    private val closed = mutableListOf<Int>()
    private val skipped = mutableListOf<Int>()

    /** Poll 7, question 11; the answer with icon i has id 100 + i. */
    private fun poll(vararg icons: Int) = ResultPollData(
        PollDataItem(7, listOf(PollQuestion(11, icons.map { Answer(100 + it, it) }))),
        object : OnClosePollListener { override fun onClick(idPoll: Int) { closed += idPoll } },
        object : OnSkipPollListener { override fun onClickSkipPoll(idPoll: Int) { skipped += idPoll } },
        object : OnSendCustomPollListener { override fun onSendCustomPoll(params: ParamsAnswerPoll) { sent += params } }
    )

    private fun <F : DialogFragment> show(fragment: F): F {
        // A new activity per call, so two screens in one test do not share a fragment manager.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment.show(activity.supportFragmentManager, "poll")
        // Idling runs the show transaction, so the fragment's view exists when it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun DialogFragment.click(id: Int) {
        // requireView throws once the screen's view is gone; idling afterwards lets the listener
        // calls and dismissal started by the click finish.
        requireView().findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun sliderValuePicksTheAnswerSent() {
        val dialog = show(PollDialogFragment(poll(1, 2, 3, 4, 5)))
        val send = dialog.requireView().findViewById<Button>(R.id.btn_send_poll)
        // Send stays disabled until the slider is moved.
        assertFalse(send.isEnabled)
        dialog.requireView().findViewById<Slider>(R.id.slider_poll).value = 4f
        assertTrue(send.isEnabled)
        dialog.click(R.id.btn_send_poll)
        // Slider value 4 picks the answer with icon 4, whose id is 104, sent for question 11 with
        // empty text.
        assertEquals(listOf(ParamsAnswerPoll(7, arrayListOf(QuestionAndAnswer("", 104, 11)))), sent)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun noMatchingAnswerShowsErrorAndStays() {
        val dialog = show(PollDialogFragment(poll(1, 2, 3)))
        // Value 5 matches none of icons 1 to 3. The lookup's NoSuchElementException ends up as the
        // last exception recorded for Crashlytics, and a generic toast is shown instead of
        // sending.
        dialog.requireView().findViewById<Slider>(R.id.slider_poll).value = 5f
        dialog.click(R.id.btn_send_poll)
        assertEquals(dialog.getString(R.string.txt_generic_error_message), ShadowToast.getTextOfLatestToast())
        assertTrue(sent.isEmpty())
        assertTrue(dialog.isAdded)
        assertTrue(FirebaseCrashlytics.getInstance().recorded.last() is NoSuchElementException)
    }

    @Test
    fun sliderSkipAndCloseReportTheIdAndDismiss() {
        val skippedDialog = show(PollDialogFragment(poll(1)))
        skippedDialog.click(R.id.btn_skip_poll)
        // Both screens carry poll id 7, so skipping one and closing the other leaves 7 once in
        // each list.
        val closedDialog = show(PollDialogFragment(poll(1)))
        closedDialog.click(R.id.btn_close_poll)
        assertEquals(listOf(7), skipped)
        assertEquals(listOf(7), closed)
        assertFalse(skippedDialog.isAdded || closedDialog.isAdded)
    }

    @Test
    fun starTapFillsStarsAndSendsIndexPlusOne() {
        val fragment = show(PollFragment(poll(1, 2, 3, 4, 5)))
        assertFalse(fragment.requireView().findViewById<Button>(R.id.btn_send_poll).isEnabled)
        // Tapping the third star fills stars 1 to 3 and leaves 4 and 5 as outlines;
        // createdFromResId tells which drawable each one holds.
        fragment.click(R.id.iv_star_poll_3)
        val stars = fragment.starViews.map { shadowOf(it.drawable).createdFromResId }
        val filled = R.drawable.ic_star_poll
        val line = R.drawable.ic_star_poll_line
        assertEquals(listOf(filled, filled, filled, line, line), stars)
        fragment.click(R.id.btn_send_poll)
        // The third star, index 2, plus one is 3, so the answer with icon 3, id 103, is sent.
        assertEquals(listOf(ParamsAnswerPoll(7, arrayListOf(QuestionAndAnswer("", 103, 11)))), sent)
        assertFalse(fragment.isAdded)
    }

    @Test
    fun starSkipAndCloseReportTheIdAndDismiss() {
        // The star screen reports skip and close the same way as the slider dialog.
        val skippedFragment = show(PollFragment(poll(1)))
        skippedFragment.click(R.id.btn_skip_poll)
        val closedFragment = show(PollFragment(poll(1)))
        closedFragment.click(R.id.btn_close_poll)
        assertEquals(listOf(7), skipped)
        assertEquals(listOf(7), closed)
        assertFalse(skippedFragment.isAdded || closedFragment.isAdded)
    }
}
