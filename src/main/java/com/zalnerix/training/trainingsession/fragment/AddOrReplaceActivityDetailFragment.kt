/*
 * Shows one sport activity so the user can add it (mode 0) or use it to replace an existing
 * exercise, and lets the user edit the series that goes with it. Navigation args decide the mode,
 * the texts and the starting values of a single EditSerie, which is handed to a
 * SerieEditComponent. Each edit the component reports is stored in detailViewModel.serie.
 * ActivityDetailObserver watches detailViewModel.loading from onViewCreated until onDestroyView,
 * and showButtonLayout slides the add/replace button in and hides the loading frame.
 */
package com.zalnerix.training.trainingsession.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.fitness.training.components.SerieEditComponent
import app.fitness.training.components.SerieField
import app.fitness.training.session.fragment.ActivityDetailObserver
import app.fitness.training.session.fragment.AddOrReplaceActivityDetailFragmentArgs
import app.fitness.training.session.fragment.AddOrReplaceClickListener
import app.fitness.training.session.fragment.BackClickListener
import app.fitness.training.session.viewmodel.ActivityDetailViewModel
import com.google.android.material.tabs.TabLayout
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AddOrReplaceActivityDetailFragment : Fragment() {

    companion object {
        /**
         * Fallback distance or duration used when there is no exercise or it has no value for that
         * field.
         */
        private const val DEFAULT_AMOUNT = 0
    }

    val args by navArgs<AddOrReplaceActivityDetailFragmentArgs>()

    val detailViewModel by viewModel<ActivityDetailViewModel>()

    /**
     * Built lazily because args can only be read once the fragment has its arguments; the first
     * read is the SerieEditComponent construction in onViewCreated.
     */
    private val defaultSerie by lazy {
        val tz: TimeZone = TimeZone.getTimeZone("UTC")
        // Formats the current moment as UTC with a literal 'Z' suffix, so the text matches the UTC
        // time zone set on the next line.
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        df.timeZone = tz
        val date = df.format(Calendar.getInstance().time)
        // In mode 1 the distance comes from the exercise being replaced, or 0 if it is missing;
        // every other mode starts at 0.
        val distance = if (args.mode == 1) {
            args.exerciseInfo.exercise?.distance ?: DEFAULT_AMOUNT
        } else {
            DEFAULT_AMOUNT
        }
        // In mode 1 the duration comes from the exercise being replaced, or 0 if it is missing;
        // every other mode uses the activity's own durationSeconds.
        val seconds = if (args.mode == 1) {
            args.exerciseInfo.exercise?.timeDuration
                ?: DEFAULT_AMOUNT
        } else {
            args.activity.durationSeconds
        }
        EditSerie(date, distance, seconds, 1, 100)

    }

    /**
     * Created with the fragment and shared by every view it builds; it is added in onViewCreated
     * and removed in onDestroyView, so each registration is paired with one removal.
     */
    private val activityObserver = ActivityDetailObserver(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_add_or_replace_sport_activity,
            container,
            false
        )
    }

    override fun onDestroyView() {
        detailViewModel.loading.removeObserver(activityObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        detailViewModel.loading.observe(viewLifecycleOwner, activityObserver)
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)
            .findViewById<View>(R.id.iv_back)
            .setOnClickListener(BackClickListener(this))

        // Only mode 0 shows the add text; any other mode value shows the replace text.
        view.findViewById<Button>(R.id.btn_add_or_replace).text =
            if (args.mode == 0) {
                getString(R.string.txt_btn_add)
            } else {
                getString(R.string.btn_txt_replace)
            }
        view.findViewById<Button>(R.id.btn_add_or_replace)
            .setOnClickListener(AddOrReplaceClickListener(this))

        val imageUrl = args.activity.photo
        view.findViewById<ImageView>(R.id.iv_exercise_detail)
            .loadImage(
                drawableRes = null,
                imageUrl = imageUrl
            )
        view.findViewById<TextView>(R.id.tv_sport_activity_title).text =
            args.activity.name
        // In mode 1 the description panel is shown and the first tab is hidden. INVISIBLE is used
        // instead of GONE so the selected second tab keeps its place. No tab listener is attached
        // in this branch, so the panels stay fixed.
        if (args.mode == 1) {
            view.findViewById<LinearLayout>(R.id.ly_tab_description).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ly_tab_observation).visibility = View.GONE
            view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                .selectTab(view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).getTabAt(1))
            view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).getTabAt(0)?.view?.visibility =
                View.INVISIBLE
            view.findViewById<Group>(R.id.group_tab_observation_disable).visibility = View.VISIBLE
        } else {
            // In other modes tab 0 shows the observation panel and any other tab shows the
            // description panel. Until a tab is selected, the panels keep the visibility set in
            // the layout.
            view.findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.let {
                            if (it.position == 0) {
                                view.findViewById<LinearLayout>(R.id.ly_tab_description).visibility =
                                    View.GONE
                                view.findViewById<LinearLayout>(R.id.ly_tab_observation)
                                    .visibility = View.VISIBLE
                            } else {
                                view.findViewById<LinearLayout>(R.id.ly_tab_description)
                                    .visibility = View.VISIBLE
                                view.findViewById<LinearLayout>(R.id.ly_tab_observation)
                                    .visibility = View.GONE
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                })
        }

        // Only mode 0 turns on applyAll. Focus starts on the duration field, and every change the
        // component reports replaces detailViewModel.serie.
        SerieEditComponent(
            serie = defaultSerie,
            applyAll = args.mode == 0,
            editSerieConfiguration = detailViewModel.configuration.getRegionalSettings(),
            timeZoneData = detailViewModel.configuration.getTimeZoneData(),
            focusEditText = SerieField.DURATION,
            listener = { detailViewModel.serie = it }
        ).bind(
            requireContext(),
            view.findViewById(R.id.edit_view_sport_activity)
        )
        // These lookups go inside the view the component was just bound to: its delete button is
        // hidden and its title is replaced, because only one series is edited here.
        view.findViewById<View>(R.id.edit_view_sport_activity)
            .findViewById<View>(R.id.btn_delete_serie)
            .visibility = View.GONE
        view.findViewById<View>(R.id.edit_view_sport_activity)
            .findViewById<TextView>(R.id.tv_series_name)
            .text = getString(R.string.txt_sport_center_classes)
        val descriptionSport = args.activity.description
        // A null or empty description both show the placeholder text.
        val showPlaceholder = descriptionSport.isNullOrEmpty()
        view.findViewById<TextView>(R.id.tv_description).text =
            if (showPlaceholder) {
                getString(R.string.txt_activity_not_description)
            } else {
                descriptionSport
            }
    }

    /**
     * Calls requireView, so it throws if the fragment's view has already been destroyed. The
     * animation starts before the layout is made visible, so the button slides up from the bottom.
     */
    fun showButtonLayout() {
        val btnLayout = requireView().findViewById<FrameLayout>(R.id.layout_button_add_or_replace)
        btnLayout.startAnimation(
            AnimationUtils.loadAnimation(
                btnLayout.context,
                R.anim.anim_bottom_up
            )
        )
        btnLayout.visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.GONE
    }

}
