package app.util

import kotlin.math.roundToInt

object HeightConverter {
    private const val CM_PER_INCH = 2.54

    /**
     * Height in centimetres from "feet.inches" as MeasureInput joins them: 5.11 is 5 ft 11 in
     * (180 cm). The decimal digits are the inches, so 5.1 reads as 5 ft 1 in.
     */
    fun fromFeetInches(feetInches: Double): Int {
        val parts = feetInches.toBigDecimal().toPlainString().split(".")
        val feet = parts[0].toInt()
        val inches = parts.getOrNull(1)?.toIntOrNull() ?: 0
        return ((feet * 12 + inches) * CM_PER_INCH).roundToInt()
    }
}
