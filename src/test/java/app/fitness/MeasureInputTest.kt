/*
 * Checks how MeasureInput reads numbers from EditText fields. A comma counts as the decimal point,
 * a minus sign is dropped and an empty field reads as 0. Pounds are turned into kilograms, and
 * feet with inches into whole centimetres.
 */
package app.fitness

import android.content.Context
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeasureInputTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun field(text: String) = EditText(context).apply { setText(text) }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun readsCommaDecimalsAndDropsTheMinus() {
        assertEquals(1.5, MeasureInput.getDoubleValue(field("-1,5")), 0.0)
        // 70,9 reads as 70, so the fraction is cut, not rounded.
        assertEquals(70, MeasureInput.getIntValue(field("70,9")))
        assertEquals(0.0, MeasureInput.getDoubleValue(field("")), 0.0)
    }

    @Test
    fun convertsPoundsToKilograms() {
        // 154 lb times 0.4536 is about 69.85 kg; with the flag false the value is taken as
        // kilograms already.
        assertEquals(69.85, MeasureInput.getWeightValue(field("154"), true), 0.01)
        assertEquals(154.0, MeasureInput.getWeightValue(field("154"), false), 0.0)
    }

    @Test
    fun convertsFeetAndInchesToCentimetres() {
        // 5 ft 11 in is 71 in, or 180.34 cm, giving 180. 5 ft 10 in is 177.8 cm, giving 178, so
        // centimetres are rounded. An empty inches field counts as 0: 60 in is 152.4 cm, giving
        // 152.
        assertEquals(180, MeasureInput.getHeightFromFeetInches(field("5"), field("11")))
        assertEquals(178, MeasureInput.getHeightFromFeetInches(field("5"), field("10")))
        assertEquals(152, MeasureInput.getHeightFromFeetInches(field("5"), field("")))
        assertEquals(0, MeasureInput.getHeightFromFeetInches(field(""), field("")))
    }
}
