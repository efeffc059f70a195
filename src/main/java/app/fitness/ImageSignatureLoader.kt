package app.fitness

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Glide loader for drawable resources
 *
 * Glide signs resource requests with the app version
 */
object ImageSignatureLoader {
    /**
     * Loads a drawable resource id straight into the view through Glide.
     */
    fun loadImageWithVersionSignature(drawable: Int, view: ImageView) {
        Glide.with(view)
            .load(drawable)
            .into(view)
    }
}
