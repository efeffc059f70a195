/*
 * Filter choices for activities, each pairing a numeric code with a display label resource.
 */
package app.fitness

import com.proyecto.clubnataciobarcelona.R

enum class ActivityFilter(val code: Int, val labelResId: Int) {
    ALL(-1, R.string.txt_all_activities),
    ACTIVITY(0, R.string.txt_sport_center_classes),
    SPORT(13, R.string.txt_filter_sport);
}
