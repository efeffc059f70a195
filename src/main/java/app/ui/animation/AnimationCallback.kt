/*
 * Single notification that an animation has finished.
 */
package app.ui.animation

interface AnimationCallback {
    fun onFinished()
}
