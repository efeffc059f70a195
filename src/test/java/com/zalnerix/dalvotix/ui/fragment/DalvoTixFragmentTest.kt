/*
 * Drives DalvoTixActivity against ReplacementServer to check the virtual-class list. The tests
 * cover the categories and titles shown, the info button's toast, search filtering, a paid class
 * asking before it opens payments, a free class opening its details and going back, and a failed
 * fetch showing its message. openList waits for the fragment's adapter before each test body,
 * because the catalogue answers from another thread. Rows are found by laying out the RecyclerView
 * at a fixed size and reading each child's text. The failure case replaces VirtualApi in Koin with
 * a fetch that fails at once.
 */
package com.zalnerix.dalvotix.ui.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.wallet.waitUntil
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.api.services.virtual.VirtualApi
import com.zalnerix.common.entities.api.VirtualClassDbo
import com.zalnerix.common.entities.api.wallet.UrlsPremiumType
import com.zalnerix.dalvotix.ui.activity.DalvoTixActivity
import com.zalnerix.wallet.activity.WebViewPaymentsActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ReplacementServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DalvoTixFragmentTest {
    /**
     * The catalogue as the stub server serves it, in display order: each category name followed by
     * its classes.
     */
    private val all = listOf(
        "Yoga", "Yoga | Morning flow", "Yoga | Relajación profunda",
        "Cycling", "Cycling | Hill climb", "Cycling | Intervals"
    )

    @Before
    fun setUp() {
        // Starting and then resetting the server gives each test the server's default answers.
        ReplacementServer.start()
        ReplacementServer.reset()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens the list as the activity does and waits for the catalogue. */
    private fun openList(block: (DalvoTixActivity, DalvoTixFragment) -> Unit) {
        ActivityScenario.launch(DalvoTixActivity::class.java).onActivity { activity ->
            val fragment = current(activity) as DalvoTixFragment
            // A non-null adapter is taken as the sign that the catalogue has arrived; waitUntil
            // keeps running the main looper in the meantime.
            waitUntil { fragment.adapter != null }
            block(activity, fragment)
        }
    }

    /**
     * The fragment the nav host currently shows; it changes after navigation, so it is looked up
     * again each time.
     */
    private fun current(activity: DalvoTixActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_virtual_classes) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The rows as shown: category names and class titles. */
    private fun rows(fragment: DalvoTixFragment): List<View> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)
        // An exact height this large lays out every row at once, so childCount covers the whole
        // list and not just a screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Category rows are bare TextViews, while class rows keep their title in tv_video_title.
     */
    private fun texts(fragment: DalvoTixFragment) =
        rows(fragment).map { (it as? TextView ?: it.findViewById(R.id.tv_video_title)).text.toString() }

    /**
     * Lays the list out twice, once for the views and once for their texts; a title that is not
     * shown gives index -1 and an IndexOutOfBoundsException.
     */
    private fun row(fragment: DalvoTixFragment, title: String) = rows(fragment)[texts(fragment).indexOf(title)]

    @Test
    fun listShowsTheCategoriesFromTheServerAndInfoShowsTheTitle() = openList { _, fragment ->
        assertEquals(all, texts(fragment))
        row(fragment, "Cycling | Intervals").findViewById<View>(R.id.iv_video_info).performClick()
        assertEquals("Cycling | Intervals", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchFiltersFromFourCharactersIgnoringAccentsAndCase() = openList { _, fragment ->
        val search = fragment.requireView().findViewById<TextInputEditText>(R.id.et_virtual_classes)
        val noContent = fragment.requireView().findViewById<View>(R.id.tv_info_not_content)
        // Three characters do not filter yet, so the full list stays.
        search.setText("Rel")
        assertEquals(all, texts(fragment))
        // Upper case without the accent still matches "Relajación", and the match keeps only that
        // class, not its category row.
        search.setText("RELAJACION")
        assertEquals(listOf("Yoga | Relajación profunda"), texts(fragment))
        search.setText("relajación")
        assertEquals(listOf("Yoga | Relajación profunda"), texts(fragment))
        // No match empties the list and shows the no-content view.
        search.setText("pilates")
        assertEquals(emptyList<String>(), texts(fragment))
        assertEquals(View.VISIBLE, noContent.visibility)
        // Clearing the search brings back the full list and hides the no-content view again.
        search.setText("")
        assertEquals(all, texts(fragment))
        assertEquals(View.GONE, noContent.visibility)
    }

    @Test
    fun paidClassWithoutUrlAsksAndConfirmOpensThePayments() = openList { activity, fragment ->
        row(fragment, "Cycling | Hill climb").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The confirmation is a DialogFragment in the child fragment manager under this tag,
        // wrapping an AlertDialog.
        val dialog = (fragment.childFragmentManager.findFragmentByTag("DialogConfirmation") as DialogFragment).dialog as AlertDialog
        // While the dialog is open, the list stays the current destination.
        assertEquals(R.id.virtual_classes_fragment, fragment.navController.currentDestination?.id)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewPaymentsActivity::class.java.name, started.component?.className)
        // The payments screen learns which URL to open from this int extra; the default -1 would
        // mean the extra was absent.
        assertEquals(UrlsPremiumType.PAYMENT.id, started.getIntExtra("URL_PREMIUM_TYPE", -1))
    }

    @Test
    fun freeClassOpensItsDetails() = openList { activity, fragment ->
        row(fragment, "Yoga | Morning flow").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.virtual_classes_details_fragment, fragment.navController.currentDestination?.id)
        val details = current(activity) as DalvoTixDetailsFragment
        // The args keep the full title with its category prefix, while the details header shows
        // only the part after it.
        assertEquals("Yoga | Morning flow", details.args.virtualClass.title)
        assertEquals("Morning flow", details.requireView().findViewById<TextView>(R.id.tv_title_virtual_class).text)
        assertEquals("A gentle start to the day.", details.requireView().findViewById<TextView>(R.id.tv_description).text)
    }

    @Test
    fun detailsWithoutDescriptionSayNoneAndBackReturnsToTheList() = openList { activity, fragment ->
        row(fragment, "Yoga | Relajación profunda").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val details = current(activity) as DalvoTixDetailsFragment
        // With no description, the details screen falls back to the app's no-description string.
        assertEquals(
            details.getString(R.string.txt_not_description_virtual_class),
            details.requireView().findViewById<TextView>(R.id.tv_description).text
        )
        details.requireView().findViewById<View>(R.id.iv_back).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.virtual_classes_fragment, fragment.navController.currentDestination?.id)
    }

    @Test
    fun failedFetchShowsItsMessage() {
        val offline = object : VirtualApi {
            override fun fetchDalvoTix(url: String): Deferred<VirtualClassDbo> =
                CompletableDeferred<VirtualClassDbo>().apply { completeExceptionally(IOException("No connection")) }
        }
        // override = true replaces the VirtualApi already loaded, so the fragment's fetch fails at
        // once with an IOException whose message the toast should show.
        loadKoinModules(module(override = true) { single<VirtualApi> { offline } })
        ActivityScenario.launch(DalvoTixActivity::class.java).onActivity {
            // Waits for any toast, since a failed fetch leaves no catalogue to wait for.
            waitUntil { ShadowToast.getLatestToast() != null }
            assertEquals("No connection", ShadowToast.getTextOfLatestToast())
        }
    }
}
