/*
 * Receives taps on a video row: either on the row itself or on its info icon.
 */
package app.fitness.dalvotix.adapter

import com.zalnerix.common.entities.api.Video

interface DalvoTixAdapterListener {
    fun onVideoClick(virtualClass: Video)
    fun onVideoInfo(virtualClass: Video)
}
