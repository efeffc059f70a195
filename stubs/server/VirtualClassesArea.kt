// Stand-in: the virtual-classes part of the replacement server: the catalogue of video classes by
// category, held in memory.
package stubs.server

import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Image
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.VirtualClassDbo
import com.zalnerix.common.entities.api.VirtualClassDboItem

object VirtualClassesArea : ReplacementServer.Area {
    val categories = ArrayList<Category>()

    init {
        reset()
    }

    /** A class; only a paid one the user has not bought comes without its url. */
    private fun video(title: String, description: String?, free: Boolean, bought: Boolean, id: String) =
        Video(
            description, id, Image("http://127.0.0.1:${ReplacementServer.PORT}/virtual/images/$id.png"), free, title, 1,
            if (free || bought) "http://127.0.0.1:${ReplacementServer.PORT}/virtual/videos/$id" else null
        )

    override fun reset() {
        categories.clear()
        categories += Category(
            "Yoga", arrayListOf(
                video("Yoga | Morning flow", "A gentle start to the day.", true, false, "yoga-morning"),
                video("Yoga | Relajación profunda", null, true, false, "yoga-relax")
            )
        )
        categories += Category(
            "Cycling", arrayListOf(
                video("Cycling | Hill climb", "Forty minutes of climbs.", false, false, "cycling-hill"),
                video("Cycling | Intervals", "Short hard efforts.", false, true, "cycling-intervals")
            )
        )
    }

    override fun handle(call: ReplacementServer.Call): ReplacementServer.Reply? {
        call.match("GET", "/virtual/classes")?.let {
            return ReplacementServer.Reply.json(VirtualClassDbo().apply { add(VirtualClassDboItem(categories)) })
        }
        return null
    }
}
