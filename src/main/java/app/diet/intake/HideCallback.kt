package app.diet.intake

import android.widget.LinearLayout
import app.ui.animation.AnimationCallback

/** Empties an intake's content once it has faded out; expanding binds it again. */
class HideCallback(private val content: LinearLayout) : AnimationCallback {
    /**
     * This frees the row's inflated content, and bindContent inflates it again on expanding.
     */
    override fun onFinished() = content.removeAllViews()
}
