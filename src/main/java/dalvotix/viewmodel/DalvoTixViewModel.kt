/*
 * Keeps the categories that requestDalvoTix fetched and publishes categories, videos or an error
 * message through live events. filterByName searches that cached list.
 */
package dalvotix.viewmodel

import androidx.lifecycle.ViewModel
import app.fitness.SingleLiveEvent
import com.zalnerix.common.entities.api.Category
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.repository.VirtualRepository
import java.text.Normalizer
import java.util.regex.Pattern

class DalvoTixViewModel(val repository: VirtualRepository) : ViewModel() {
    val categoriesLiveData = SingleLiveEvent<ArrayList<Category>>()
    val videosLiveData = SingleLiveEvent<ArrayList<Video>>()
    val errorLiveData = SingleLiveEvent<String>()

    /**
     * Stays null until a successful fetch, so an earlier search publishes an empty list.
     */
    var categories: ArrayList<Category>? = null

    /**
     * Matches case-insensitive substrings of mark-stripped titles, so "yoga" matches "Yóga Flow".
     * A video that sits in two categories is added twice.
     */
    fun filterByName(filter: String) {
        val videos = ArrayList<Video>()
        categories?.let {
            for (category in it) {
                videos.addAll(category.videos.filter { video ->
                    // Titles are compared without diacritics, like the search text
                    val title = video.title?.let { t ->
                        Pattern.compile("\\p{Mn}+").matcher(Normalizer.normalize(t, Normalizer.Form.NFD)).replaceAll("")
                    } ?: ""
                    title.contains(filter, true)
                })
            }
        }
        // An empty list is still published, so the screen can show that nothing matched.
        videosLiveData.value = videos
    }
}
