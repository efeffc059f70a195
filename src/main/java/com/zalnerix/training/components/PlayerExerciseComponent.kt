/*
 * A FrameLayout that inflates a preview frame, an ExoPlayer PlayerView, a WebView and a play
 * button, then plays one exercise video when the preview is tapped. The host calls
 * loadPreviewImage to show a still and setupPlayer to choose the path. With a click URL, the tap
 * loads that URL into the WebView; otherwise a direct video URL is prepared in a looping ExoPlayer
 * on tap. Both paths hide the preview frame and play button on tap. On the ExoPlayer path the
 * still image also hides once playback reaches the ready state, and the play button follows the
 * player controller's visibility.
 */
package com.zalnerix.training.components

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.proyecto.clubnataciobarcelona.R

class PlayerExerciseComponent @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    lateinit var player: SimpleExoPlayer
        private set
    private lateinit var playerView: PlayerView
    private lateinit var previewFrame: View
    private lateinit var previewImage: ImageView
    lateinit var webView: WebView
    lateinit var playButton: ImageView

    init {
        // Clears any children first so the one inflated layout, inflated without a parent and
        // added below, is the only child.
        removeAllViews()
        val view = inflate(context, R.layout.layout_player_component, null)

        // The player is built eagerly for every instance, even when setupPlayer later picks the
        // WebView path; the screen that shows the component releases it with its view.
        player = SimpleExoPlayer.Builder(context).build()
        playerView = view.findViewById<PlayerView>(R.id.exo_player_view_workout_details)
        previewFrame = view.findViewById(R.id.frame_preview_workout_details)
        previewImage = view.findViewById<ImageView>(R.id.imageView_preview_workout_details)
        webView = view.findViewById(R.id.webview_player_video)
        playButton = view.findViewById(R.id.iv_play_preview)

        addView(view)
    }


    fun setupPlayer(urlVideoClick: String?, urlVideo: String?) {
        // A non-null click URL means the video plays in the WebView, and the ExoPlayer is never
        // attached or prepared. With neither URL, the preview stays and nothing plays.
        if (urlVideoClick != null) {
            previewFrame.setOnClickListener {
                webView.settings.javaScriptEnabled = true
                webView.settings.loadWithOverviewMode = true
                webView.loadUrl(urlVideoClick)
                playButton.visibility = View.GONE
                previewFrame.visibility = View.GONE
                previewImage.setImageResource(0)
            }
        } else if (urlVideo != null) {
            playerView.player = player
            player.playWhenReady = true
            // Resets the position to the start of the current window before anything is prepared.
            player.seekTo(player.currentWindowIndex, 0)
            // Hides the still image on each transition to STATE_READY, which first happens once
            // the tap-triggered prepare below has buffered.
            player.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        previewImage.visibility = View.GONE
                    }
                }
            })

            // Keeps the play button in step with the player controls; INVISIBLE and any other
            // value leave it unchanged.
            playerView.setControllerVisibilityListener { visibility ->
                when (visibility) {
                    View.GONE -> {
                        playButton.visibility = View.GONE
                    }
                    View.VISIBLE -> {
                        playButton.visibility = View.VISIBLE
                    }
                }
            }

            val dataSourceFactory = DefaultHttpDataSourceFactory("userAgent")

            // Create a progressive media source pointing to a stream uri.
            val progressiveMediaSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(urlVideo))
            // Wraps the source so the exercise video repeats without end once prepared.
            val loopingMediaSource = LoopingMediaSource(progressiveMediaSource)

            // Prepare the player with the media source.
            previewFrame.setOnClickListener {
                playerView.visibility = View.VISIBLE
                previewImage.setImageResource(0)
                previewFrame.visibility = View.GONE
                playButton.visibility = View.GONE
                // Nothing is loaded until the tap. Because playWhenReady was set above, playback
                // starts as soon as the player is ready.
                player.prepare(loopingMediaSource)
            }
        }
    }

    fun loadPreviewImage(
        urlImage: String?,
        urlVideo: String?
    ) {
        // Loads urlImage into the preview and uses a Glide request for urlVideo as the thumbnail
        // shown while the main image loads.
        Glide.with(previewImage)
            .load(urlImage)
            .thumbnail(Glide.with(previewImage).load(urlVideo))
            .into(previewImage)
    }

}
