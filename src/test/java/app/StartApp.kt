/*
 * Drives the app from its launcher activity inside Robolectric, with the replacement server
 * running, and reports the screen it lands on. start resolves the launcher and builds each
 * activity that the previous one asked to start. It then hands the last one to destination, which
 * reads its nav host label, and to texts, which walks its visible views. Finally the decor view is
 * drawn into a bitmap. The server is started before anything else runs and stopped only after the
 * screenshot is written.
 */
package app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import com.google.gson.Gson
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.ReplacementServer
import java.io.File

/**
 * The app's start (not a test; the README runs it with -Dtest=StartApp): opens the launcher as a
 * user opening the app would, follows the activities it starts, then prints the visible texts of
 * the screen it ends on and saves a screenshot. -Dsession='{"userId":7,...}' stores a session first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        ReplacementServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A missing or blank property stores nothing; otherwise the JSON is read by Gson straight
        // into a Session.
        System.getProperty("session")?.takeIf { it.isNotBlank() }?.let {
            SessionStore(app).save(Gson().fromJson(it, Session::class.java))
        }
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The !! ends the run when the package declares no launcher activity.
        val launcher = app.packageManager.resolveActivity(main, 0)!!.activityInfo
        var intent: Intent? = main.setClassName(launcher.packageName, launcher.name)
        var shown: Activity? = null
        // Each pass builds one activity, runs its posted work, then takes the next intent it
        // started; the loop stops at the first activity that started none, and that one is
        // reported.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            shown = Robolectric.buildActivity(type, intent).setup().get()
            // Idling the main looper lets work posted during setup, such as a redirect to another
            // screen, run before the started intents are read.
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(shown).nextStartedActivity
        }
        val activity = shown!!
        println("Screen: ${activity.javaClass.simpleName}" + destination(activity))
        val root = activity.window.decorView
        texts(root).forEach { println("  $it") }
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height, which it
        // rejects, when the decor view has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so the file lands under the working directory of the run.
        val file = File("target/start/screen.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        ReplacementServer.stop()
    }

    /** The label of the current destination of the activity's nav host, if it has one. */
    private fun destination(activity: Activity): String {
        // Only the first NavHostFragment among the top-level fragments is looked at; a plain
        // Activity, or one with no nav host or no current destination, gives an empty string.
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        return host?.navController?.currentDestination?.label?.let { ", destination: $it" } ?: ""
    }

    /**
     * Depth first in child order: a view that is not shown drops its whole subtree, and any
     * TextView, buttons and edit texts included, gives its text unless blank.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
