/*
 * Checks two DialogUtils helpers inside a Robolectric FragmentActivity. setLinkText turns the
 * annotated part of a string resource into a single clickable span, and leaves plain text when no
 * URL is given. showLeaveWithoutSavingDialog adds a ResultDialogFragment under a fixed tag. Its
 * right button reports the negative choice to the listener and dismisses the dialog.
 */
package app.fitness

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialogs.ResultDialogFragment
import com.proyecto.clubnataciobarcelona.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun setLinkTextMakesOnlyTheAnnotatedPartClickable() {
        val textView = TextView(activity)
        // The key names the annotated part of the resource, here the words "terms and conditions",
        // and only that part gets the span.
        DialogUtils.setLinkText(textView, R.string.txt_accept_terms_link, "terms", "http://127.0.0.1/terms")
        val text = textView.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(1, links.size)
        assertEquals("terms and conditions",
            text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString())

        // With a null URL no clickable span is set; the earlier text is replaced, so its span is
        // gone as well.
        DialogUtils.setLinkText(textView, R.string.txt_accept_terms_link, "privacy", null)
        val plain = textView.text as Spanned
        assertEquals(0, plain.getSpans(0, plain.length, ClickableSpan::class.java).size)
    }

    @Test
    fun leaveWithoutSavingDialogReportsTheChoice() {
        val answers = mutableListOf<String>()
        val listener = object : ResultDialogFragment.ResultListener {
            override fun onClickOK() { answers.add("leave") }
            override fun onClickNegative() { answers.add("stay") }
        }
        val fragments = activity.supportFragmentManager
        DialogUtils.showLeaveWithoutSavingDialog(fragments, activity, listener)
        // show commits its transaction later; executing pending transactions makes the fragment
        // and its view exist before the lookup.
        fragments.executePendingTransactions()
        val dialog = fragments.findFragmentByTag("LEAVE_WITHOUT_SAVING_DIALOG") as ResultDialogFragment
        val view = dialog.requireView()
        assertEquals(activity.getString(R.string.txt_warning), view.findViewById<TextView>(R.id.tv_title_result).text)
        // The right button is the stay choice: it shows the keep-editing text and its click calls
        // onClickNegative.
        val stay = view.findViewById<Button>(R.id.btn_right_result)
        assertEquals(activity.getString(R.string.txt_no_leave_and_editing), stay.text)
        stay.performClick()
        // Idling lets the dismissal remove the fragment, so the tag lookup then gives null.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("stay"), answers)
        assertNull(fragments.findFragmentByTag("LEAVE_WITHOUT_SAVING_DIALOG"))
    }
}
