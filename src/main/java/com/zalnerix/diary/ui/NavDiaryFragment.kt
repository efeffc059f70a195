/*
 * Shows a static screen from one inflated layout and logs a single analytics event when the
 * fragment is created, before any view exists.
 */
package com.zalnerix.diary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.clubnataciobarcelona.R

class NavDiaryFragment : Fragment() {
    /**
     * Looked up on every read through requireContext, so it may only be used while the fragment is
     * attached, as it is in onCreate.
     */
    private val analytics get() = FirebaseAnalytics.getInstance(requireContext())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logEvent("View_HomeScreen", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_nav_diary, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
