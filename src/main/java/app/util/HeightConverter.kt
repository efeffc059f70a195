package app.util

import kotlin.math.roundToInt

object HeightConverter {
    /**
     * Exact, since the inch is defined as 2.54 cm.
     */
    const val CM_PER_INCH = 2.54

    /** Height in centimetres from feet and inches: 5 ft 11 in is 180 cm. */
    fun fromFeetInches(feet: Double, inches: Double): Int = ((feet * 12 + inches) * CM_PER_INCH).roundToInt()
}
