/*
 * Animation listener that, when the animation ends, notifies an optional callback and then hides
 * the view with GONE.
 */
package app.ui.animation

import android.view.View
import android.view.animation.Animation

class CallbackHideListener(val callback: AnimationCallback?, val view: View) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        // The callback runs before the view is hidden, so it still sees the view's earlier
        // visibility.
        callback?.onFinished()
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {
        // Nothing for it
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Nothing for it
    }
}
