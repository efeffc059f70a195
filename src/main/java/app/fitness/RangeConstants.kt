/*
 * Constant bounds: doubles from 0.0 to 200.0 and integers from 100 to 200.
 */
package app.fitness

object RangeConstants {
    val doubleRange: ClosedRange<Double> = 0.0..200.0
    val sizeRange = 100..200
}
