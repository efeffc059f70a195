/*
 * Fixed bounds for body measurements: float ranges plus an integer height range.
 */
package app.fitness

object FloatRanges {
    val weightRange: ClosedRange<Float> = 1F..200.9F
    val imcRange: ClosedRange<Float> = 1F..200.9F
    val fatPercentageRange: ClosedRange<Float> = 1F..99.9F
    val muscleMassRange: ClosedRange<Float> = 1F..149.9F
    val heightRange = 100..290
}
