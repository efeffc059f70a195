/*
 * Shows the self-training templates in a RecyclerView and navigates to a chosen template's
 * sessions. onViewCreated attaches two observers to the view model and then calls its setupView.
 * One observer maps SelfTrainingModel.isLoading to the loading overlay. The other builds a new
 * adapter from each emitted list of template-and-string pairs. The adapter reports back through
 * SelfTrainingAdapterInterface, which this fragment implements for back navigation, opening
 * sessions and delayed scrolling.
 */
package com.zalnerix.training.selftraining.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.selftraining.Template
import com.zalnerix.common.entities.uimodel.selftraining.SelfTrainingModel
import com.zalnerix.training.selftraining.adapter.SelfTrainingAdapter
import com.zalnerix.training.selftraining.adapter.SelfTrainingAdapterInterface
import com.zalnerix.training.selftraining.viewmodel.SelfTrainingViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfTrainingFragment : Fragment(),
    SelfTrainingAdapterInterface {
    private lateinit var navController: NavController
    private val lazyViewModel by viewModel<SelfTrainingViewModel>()
    var templatesAdapter: SelfTrainingAdapter? = null
    private val loadingObserver = Observer<SelfTrainingModel> { model ->
        findCachedView(R.id.frame_loading)?.visibility =
            if (model.isLoading) View.VISIBLE else View.GONE
    }
    /**
     * Receives the template list and rebuilds the adapter on every emission.
     */
    private val templatesObserver = Observer<ArrayList<Pair<Template, String>>> { list ->
        templatesAdapter = SelfTrainingAdapter(list, this@SelfTrainingFragment)
        (findCachedView(R.id.recycler_self_training) as RecyclerView).apply {
            // Each emission replaces the adapter and replays the fade-in, so the whole list is
            // redrawn rather than updated in place.
            adapter = templatesAdapter
            startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_fade_in))
            visibility = View.VISIBLE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training, container, false)
    }

    override fun navigateBack() {
        activity?.onBackPressed()
    }

    /**
     * Passes only the template id, under idWorkoutHeader. Nothing happens when the current
     * destination lacks the action, for example after a navigation has already left this screen.
     */
    override fun navigateToSessions(template: Template) {
        val action =
            navController.currentDestination?.getAction(R.id.action_to_self_training_list_sessions)

        if (action != null) {
            val bundle = Bundle().apply {
                putInt("idWorkoutHeader", template.id)
            }
            navController.navigate(
                R.id.action_to_self_training_list_sessions,
                bundle
            )
        }
    }

    /**
     * Runs 200 ms later on the main thread. If the view was destroyed in the meantime,
     * findCachedView returns null and the as? cast skips the scroll.
     */
    override fun runDelayed(position: Int, description: String?) {
        Handler(Looper.getMainLooper()).postDelayed({
            // Scrolls to the position only when a description was given; null or empty means no
            // scroll.
            if (!description.isNullOrEmpty()) {
                (findCachedView(R.id.recycler_self_training) as? RecyclerView)?.smoothScrollToPosition(position)
            }
        }, 200)
    }

    /**
     * Observers are removed by hand and the cache is cleared after super, so a later view never
     * receives views of the destroyed one.
     */
    override fun onDestroyView() {
        with(lazyViewModel) {
            selfTrainingModel.removeObserver(loadingObserver)
            templates.removeObserver(templatesObserver)
        }
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        (findCachedView(R.id.recycler_self_training) as RecyclerView).apply {
            setHasFixedSize(true)
        }

        // Runs on every view creation, including a return from the back stack. The observers
        // receive the latest values once the view is started, whenever setupView sets them.
        with(lazyViewModel) {
            selfTrainingModel.observe(viewLifecycleOwner, loadingObserver)
            templates.observe(viewLifecycleOwner, templatesObserver)
            setupView()
        }
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks each id up once and keeps the result. It returns null with no view or an absent id,
     * and those misses are not cached.
     */
    private fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }
}
