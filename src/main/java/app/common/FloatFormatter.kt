package app.common

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Both functions start from value.toString(), so the float's printed digits are what gets rounded
 * or stripped, not its exact binary value.
 */
object FloatFormatter {
    /** Rounds half up to [decimals] places: 1.25f to 1 place gives 1.3. */
    @JvmStatic
    fun roundTo(value: Float, decimals: Int): Float =
        BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).toFloat()

    /** Plain text without trailing zeros: 2.0 gives "2", 2.5 gives "2.5". */
    @JvmStatic
    fun format(value: Float): String =
        BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
}
