/*
 * Shows one video passed in through the navigation arguments: its description, with a fallback
 * string when there is none, its preview image, and a title taken from the text after the first
 * "|" in the video title. The play and back buttons get listener objects that hold a reference to
 * this fragment. The same PlayingObserver instance watches the view model's loading LiveData for
 * the life of the view and is removed in onDestroyView.
 */
package com.zalnerix.dalvotix.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.fitness.dalvotix.ui.args.BackClickListener
import app.fitness.dalvotix.ui.args.PlayClickListener
import app.fitness.dalvotix.ui.args.PlayingObserver
import dalvotix.ui.args.DalvoTixDetailsFragmentArgs
import dalvotix.viewmodel.DalvoTixLoadingViewModel
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class DalvoTixDetailsFragment : Fragment() {
    /**
     * The navigation arguments; virtualClass comes from the bundle built by the list screen.
     */
    val args: DalvoTixDetailsFragmentArgs by navArgs()
    /**
     * Koin supplies the view model, scoped to this fragment, and its loading LiveData drives
     * playingObserver.
     */
    val playerViewModel by viewModel<DalvoTixLoadingViewModel>()
    /**
     * Built once per fragment instance, so the object passed to observe is the same one
     * removeObserver gets after the view is recreated.
     */
    val playingObserver: Observer<Boolean> = PlayingObserver(this)
    val backClickListener: View.OnClickListener = BackClickListener(this)

    companion object {
        // The title segment shown is index defaultIndex + 1, which is 1, the second piece of the
        // split title.
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both events are logged with no parameters, once each time the fragment is created, not
        // on every view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Virtuales_Item",
            null
        )
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Virtuales_Items",
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_virtual_classes_details, container, false)
    }

    override fun onDestroyView() {
        // Detaches explicitly before the view goes away, on top of the removal that
        // viewLifecycleOwner already gives.
        playerViewModel.loading.removeObserver(playingObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.tv_description).let { textView ->
            val description = if (args.virtualClass.description.isNullOrEmpty()) {
                getString(R.string.txt_not_description_virtual_class)
            } else {
                args.virtualClass.description
            }
            textView.text = description
        }

        val url = args.virtualClass.image.url
        requireView().findViewById<ImageView>(R.id.preview_youtube_video).let {
            Glide.with(it).load(url).thumbnail(Glide.with(it).load(null as String?)).into(it)
        }
        requireView().findViewById<ImageView>(R.id.btn_play_youtube).setOnClickListener(
            PlayClickListener(this)
        )
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, even while the
        // fragment lives on.
        playerViewModel.loading.observe(viewLifecycleOwner, playingObserver)

        //back button
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(backClickListener)
        //title video
        val titleVideo = args.virtualClass.title?.split("|") ?: listOf()
        // For example, "Yoga | Morning flow" splits into two parts, and 2 > 1, so the view shows
        // "Morning flow". A title with no "|" or a null title leaves the layout's text unchanged.
        if (titleVideo.size > defaultIndex + 1) {
            try {
                requireView().findViewById<TextView>(R.id.tv_title_virtual_class).text = titleVideo[defaultIndex + 1].trim()
            } catch (exception: IndexOutOfBoundsException) {
                exception.printStackTrace()
            }
        }
    }
}
