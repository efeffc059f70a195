/*
 * Checks DateUtils and formatDuration. formatTime reads a date-time as UTC and converts it to the
 * given zone, with null keeping UTC. It then fills hours and minutes into the format. Input it
 * cannot parse, and unknown zones, give an empty string.
 */
package app.fitness

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateUtilsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun formatTimeShowsTheUtcTimeInTheGivenZone() {
        // Madrid is one hour ahead of UTC in January, so 08:05 becomes 09:05.
        assertEquals("09:05", DateUtils.formatTime("2020-01-01T08:05:00", "%s:%s", "Europe/Madrid"))
        assertEquals("08:05", DateUtils.formatTime("2020-01-01T08:05:00", "%s:%s", null))
    }

    @Test
    fun formatTimeGivesEmptyTextForBadInput() {
        // A bare time has no date part and yields empty text.
        assertEquals("", DateUtils.formatTime("08:05", "%s:%s", "Europe/Madrid"))
        assertEquals("", DateUtils.formatTime("2020-01-01T08:05:00", "%s:%s", "Nowhere/City"))
    }

    @Test
    fun datesUseTheMonthNames() {
        // The short form writes the month in capitals; the long pattern writes it in lower case
        // with the year.
        assertEquals("01 MAY", DateUtils.formatDayMonthShort("2018-05-01", context))
        assertEquals("21 december 2018",
            DateUtils.formatDateWithPattern("2018-12-21", context, R.string.txt_date_day_month_year))
    }

    @Test
    fun formatDurationGoesPast24Hours() {
        // 90061 seconds is 25 h, 1 min and 1 s, so hours do not wrap at 24; 125 seconds is 2 min 5
        // s.
        assertEquals("25:01:01", formatDuration(90061))
        assertEquals("00:02:05", formatDuration(125))
    }
}
