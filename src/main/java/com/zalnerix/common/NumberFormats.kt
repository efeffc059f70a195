package com.zalnerix.common

import java.math.RoundingMode
import java.text.NumberFormat

/** Rounds half up to [decimals] decimals, as the number is written (5.905 gives 5.91). */
fun Double.round(decimals: Int): Double = toBigDecimal().setScale(decimals, RoundingMode.HALF_UP).toDouble()

/** Rounds half up to [decimals] decimals, as the number is written (200.9F stays 200.9). */
fun Float.roundFloat(decimals: Int): Float = toString().toBigDecimal().setScale(decimals, RoundingMode.HALF_UP).toFloat()

/** The number in the device's locale, without grouping or trailing zeros: 5.91, "5,91" or 180. */
fun Double.toFormattedString(): String = NumberFormat.getInstance().apply {
    // NumberFormat keeps only 3 fraction digits by default, so 5.9051 would print as 5.905 without
    // this.
    maximumFractionDigits = 10
    // Grouping is off, so 1234.5 prints as 1234.5, never 1,234.5.
    isGroupingUsed = false
}.format(this)

/**
 * Goes through toString, so 200.9F prints as 200.9 and not as its widened binary value.
 */
fun Float.toFormattedString(): String = toString().toDouble().toFormattedString()
