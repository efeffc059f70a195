package com.zalnerix.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.proyecto.clubnataciobarcelona.R

/**
 * The app's toolbar: left, back and close icons that each screen wires itself; once attached, the
 * icons that the screen left unwired are hidden.
 */
class ToolbarComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        // The layout is attached to this frame itself, so the icon ids are found through this
        // view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.component_toolbar, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted: a screen wires its icons after its view has been attached.
        post {
            for (id in intArrayOf(R.id.iv_left_toolbar, R.id.iv_back, R.id.iv_close)) {
                val icon = findViewById<View>(id)
                // An icon with no click listener by then is hidden; wiring it later does not make
                // it visible again.
                if (!icon.hasOnClickListeners()) icon.visibility = View.GONE
            }
        }
    }

    /** Runs [listener] when the left icon is tapped (the wallet header). */
    fun setOnClickLeftListener(listener: () -> Unit) =
        findViewById<View>(R.id.iv_left_toolbar).setOnClickListener { listener() }
}
