/*
 * Lists video categories with a search field, and opens the details screen or a premium prompt
 * when a video is tapped. onViewCreated wires the list, the toolbar back arrow, the search watcher
 * and the LiveData observers. It then shows a loading dialog and starts the request, whose results
 * come back through those observers. Tapping a video that is not free and has no url opens a
 * confirmation dialog, and its confirm step navigates to the payments web view. Any other video is
 * put in a bundle under "virtualClass" for the details destination.
 */
package com.zalnerix.dalvotix.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fitness.common.dialog.ConfirmationDialog
import app.fitness.common.dialog.ConfirmationDialogParams
import app.fitness.common.dialog.ConfirmationListener
import app.fitness.DialogHolder
import app.fitness.dalvotix.adapter.DalvoTixAdapter
import app.fitness.dalvotix.adapter.DalvoTixAdapterListener
import app.fitness.dalvotix.ui.args.CategoriesObserver
import app.fitness.dalvotix.ui.args.ErrorObserver
import app.fitness.dalvotix.ui.args.ToolbarBackClickListener
import app.fitness.dalvotix.ui.args.VideosObserver
import dalvotix.ui.args.DalvoTixSearchWatcher
import dalvotix.viewmodel.DalvoTixViewModel
import dalvotix.viewmodel.requestDalvoTix
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.wallet.UrlsPremiumType
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable

class DalvoTixFragment : Fragment() {
    /**
     * Assigned in onViewCreated. VideoClickListener and PaymentDialogListener both read it, so
     * they must not run before a view exists.
     */
    lateinit var navController: NavController
    var adapter: DalvoTixAdapter? = null
    /**
     * Kept in a field so the dialog shown during the request can still be reached after
     * onViewCreated returns.
     */
    var loadingDialog: DialogHolder? = null
    val viewModel: DalvoTixViewModel by viewModel()
    /**
     * Observers are created once per fragment, so onDestroyView can remove the same instances that
     * were registered.
     */
    val categoriesObserver: Observer<ArrayList<Category>> = CategoriesObserver(this)
    val videosObserver: Observer<ArrayList<Video>> = VideosObserver(this)
    val videoClickListener = VideoClickListener()

    companion object {
        const val defaultIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment creation, with no parameters.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Virtuales_Categories",
            null
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_virtual_classes, container, false)
    }

    override fun onDestroyView() {
        // Both list observers are detached before the view is torn down. The error observer is
        // left to viewLifecycleOwner.
        viewModel.categoriesLiveData.removeObserver(categoriesObserver)
        viewModel.videosLiveData.removeObserver(videosObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        view.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)
            .setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        view.findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<ImageView>(R.id.iv_left_toolbar).setOnClickListener(
                ToolbarBackClickListener(
                    this
                )
            )
        /*virtuales: search watcher*/
        view.findViewById<TextInputEditText>(R.id.et_virtual_classes).addTextChangedListener(
            DalvoTixSearchWatcher(this)
        )
        // The observers are registered before the request below, so results that arrive right away
        // still reach the screen.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner, categoriesObserver)
        viewModel.videosLiveData.observe(viewLifecycleOwner, videosObserver)
        // A new ErrorObserver is made for each view, and only the view lifecycle owner removes it.
        viewModel.errorLiveData.observe(viewLifecycleOwner, ErrorObserver(this))
        // The dialog is shown before the request starts, so it covers the whole load.
        loadingDialog = DialogHolder(childFragmentManager, 20L).also { it.showDialog() }
        viewModel.requestDalvoTix()
    }

    /**
     * An inner class, so it can use the fragment's view, navController and childFragmentManager
     * directly.
     */
    inner class VideoClickListener : DalvoTixAdapterListener {
        override fun onVideoClick(virtualClass: Video) {

            // Clears the search text on every tap, including taps on locked videos.
            requireView().findViewById<TextInputEditText>(R.id.et_virtual_classes).text?.clear()
            // A video is locked only when isFree is false and url is null or empty. For example,
            // isFree=false with url "" opens the dialog, isFree=false with a url goes on, and
            // isFree=true always goes on.
            if (virtualClass.isFree.not() && (virtualClass.url.isNullOrEmpty())) {
                val title = getString(R.string.txt_content_premium)
                val message = getString(R.string.txt_content_premium_subscription)
                ConfirmationDialog.newInstance(
                    ConfirmationDialogParams(
                        title = title,
                        message = message,
                        listener = PaymentDialogListener(this@DalvoTixFragment)
                    )
                ).show(childFragmentManager, "DialogConfirmation")
                // Returning here stops the tap from also navigating to the details screen.
                return
            }

            val currentDestination = navController.currentDestination
            // The action exists only while the list is the current destination, so a tap that
            // lands after navigation has already left the list is ignored.
            if (currentDestination?.getAction(R.id.navigate_to_virtual_classes_details) != null) {
                val bundle = Bundle()
                // Picks how to store the video at runtime: Parcelable first, then Serializable.
                // Any other type throws, because the bundle could not carry it.
                if (Parcelable::class.java.isAssignableFrom(Video::class.java)) {
                    bundle.putParcelable("virtualClass", virtualClass)
                } else if (Serializable::class.java.isAssignableFrom(Video::class.java)) {
                    bundle.putSerializable("virtualClass",  virtualClass as Serializable)
                }  else {
                    throw UnsupportedOperationException(
                        Video::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                navController.navigate(R.id.navigate_to_virtual_classes_details, bundle)
            }
        }

        override fun onVideoInfo(virtualClass: Video) {
            // Shows only the video's title, and navigates nowhere.
            Toast.makeText(context, virtualClass.title, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Holds the fragment so onConfirm can read its navController, which only works after the
 * fragment's view has been created.
 */
class PaymentDialogListener(private val fragment: DalvoTixFragment) : ConfirmationListener {
    override fun onConfirm() {
        val navController = fragment.navController
        val bundle = Bundle()
        // The payment type id is passed under "URL_PREMIUM_TYPE" for the web view destination to
        // read.
        bundle.putInt("URL_PREMIUM_TYPE", UrlsPremiumType.PAYMENT.id)
        // only navigate while the classes list is still the current screen
        if (navController.currentDestination?.id == R.id.virtual_classes_fragment) {
            navController.navigate(R.id.nav_to_webview_payments, bundle)
        }
    }

    /**
     * Cancelling keeps the user on the list, with no navigation.
     */
    override fun onCancel() {}
}
