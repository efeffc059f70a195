package app.fitness.training.components

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.proyecto.clubnataciobarcelona.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Fills a serie editor view (layout_serie_edit) with [serie]: its date in the member's time zone,
 * its duration in minutes and its distance in metres. Each edit changes [serie] and hands it to
 * [listener], which also gets it once at bind, as shown.
 */
class SerieEditComponent(
    private val serie: EditSerie,
    applyAll: Boolean,
    editSerieConfiguration: RegionalConfigurationDataSettings,
    private val timeZoneData: TimeZoneData?,
    private val focusEditText: SerieField,
    private val listener: (EditSerie) -> Unit
) {
    /**
     * Listeners are attached after the fields are filled, so setText here does not fire them. The
     * duration field shows whole minutes, so 150 stored seconds shows 2.
     */
    fun bind(context: Context, view: View) {
        // datePerformed must match this pattern with a literal Z, and it is read as UTC. For
        // example, 14:30Z shows as 15:30 in a zone one hour ahead.
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val shown = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).apply {
            timeZone = timeZoneData?.getTimeZoneByIana() ?: TimeZone.getDefault()
        }
        view.findViewById<TextView>(R.id.tv_serie_date).text =
            utc.parse(serie.datePerformed)?.let { shown.format(it) }
        val duration = view.findViewById<EditText>(R.id.et_serie_duration)
        val distance = view.findViewById<EditText>(R.id.et_serie_distance)
        duration.setText((serie.duration / 60).toString())
        distance.setText(serie.distance.toString())
        duration.doAfterTextChanged {
            // Empty, non-numeric or out-of-Int text counts as 0. Minutes are stored as seconds, so
            // 45 typed gives 2700.
            serie.duration = (it.toString().toIntOrNull() ?: 0) * 60
            listener(serie)
        }
        distance.doAfterTextChanged {
            serie.distance = it.toString().toIntOrNull() ?: 0
            listener(serie)
        }
        (if (focusEditText == SerieField.DURATION) duration else distance).requestFocus()
        // Any focus value other than DURATION focuses the distance field.
        listener(serie)
    }
}
