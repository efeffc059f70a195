/*
 * Provides three unrelated helpers for screens: a leave-without-saving warning shown through
 * ResultDialogFragment, a way to make one annotated range of a string resource tappable, and an
 * accent-stripping string extension. For links, setLinkText finds the matching Annotation span,
 * covers its range with a LinkSpan and a color span, then installs LinkMovementMethod so taps
 * reach LinkSpan.onClick, which opens the URL in a custom tab. The helpers share no state and can
 * be called in any order.
 */
package app.fitness

import android.content.Context
import android.net.Uri
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dialogs.ResultDialogFragment
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import java.text.Normalizer
import java.util.regex.Pattern

object DialogUtils {

    /**
     * The listener is handed to the dialog as callbackOKNegative, so it receives the button
     * callbacks; the left and right texts label the leave and keep-editing choices.
     */
    fun showLeaveWithoutSavingDialog(childFragmentManager: FragmentManager, context: Context, listener: ResultDialogFragment.ResultListener) {
        val title = context.getString(R.string.txt_warning)
        val bodyTitle = context.getString(R.string.txt_going_to_leave_without_saving)
        val bodyMessage = context.getString(R.string.txt_are_you_sure_leave)
        val leftText = context.getString(R.string.txt_yes_leave)
        val rightText = context.getString(R.string.txt_no_leave_and_editing)

        val screenDataSettings = ResultData(
            title,
            bodyTitle,
            bodyMessage,
            leftText = leftText,
            rightText = rightText,
            level = LevelResultScreen.WARNING,
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT,
            callbackOKNegative = listener
        )
        // A new fragment is built on each call and added to the given child fragment manager under
        // this fixed tag.
        ResultDialogFragment.newInstance(screenDataSettings).show(
            childFragmentManager,
            "LEAVE_WITHOUT_SAVING_DIALOG"
        )
    }

    /**
     * Keeps the TextView rather than a context so the context is read at click time.
     */
    private class LinkSpan(private val textView: TextView, private val url: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context = textView.context
            if (context != null) {
                // Any exception while building or launching the intent, such as no activity able
                // to open it, is caught and reported with a long toast instead of crashing.
                try {

                    val builder = CustomTabsIntent.Builder()
                    builder.setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                    builder.setInstantAppsEnabled(true)

                    val customTabsIntent = builder.build()
                    customTabsIntent.intent.setData(Uri.parse(url))
                    ContextCompat.startActivity(context, customTabsIntent.intent, null)

                } catch (ex: Exception) {
                    Toast.makeText(context, context.getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    fun setLinkText(textView: TextView, textResId: Int, nameAnnotation: String, url: String?) {
        // The resource must carry markup such as an annotation tag, because getText returns a
        // plain String for unstyled text and this cast would then fail.
        val text = textView.context.getText(textResId) as SpannedString
        // SpannedString is immutable, so a SpannableString copy with the same spans is made to
        // receive the new spans.
        val spannableString = SpannableString(text)
        val spans = text.getSpans(0, text.length, Annotation::class.java)
        // Matches on the annotation's value and ignores its key, so with nameAnnotation "terms"
        // any annotation whose value is "terms" counts; the first match wins, and with none the
        // text is shown unchanged.
        val span = spans?.find { it.value == nameAnnotation }
        val linkSpan = LinkSpan(textView, url)
        if (span != null) {
            spannableString.setSpan(linkSpan, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val context = textView.context
            if (context != null) {
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_gray_tint_icon)), text.getSpanStart(span), text.getSpanEnd(span), 0)
            }
        }
        textView.text = spannableString
        // Without this movement method, ClickableSpan never receives taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun String.removeAccents(): String {
        // NFD splits a letter such as é into e plus a combining mark (category Mn), which this
        // pattern removes, so "Camión" becomes "Camion".
        val pattern = Pattern.compile("\\p{Mn}+")
        return pattern.matcher(Normalizer.normalize(this, Normalizer.Form.NFD)).replaceAll("")
    }
}
