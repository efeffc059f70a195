/*
 * Animation listener that sets a view to GONE once its animation ends, removing it from layout;
 * start and repeat events are ignored.
 */
package app.ui.animation

import android.view.View
import android.view.animation.Animation

class HideOnAnimationEnd(val view: View) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {
        // Nothing for it
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // Nothing for it
    }
}
