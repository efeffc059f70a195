package app.fitness

object FloatRanges {
    /**
     * Bounds are inclusive; the .9 upper ends allow one decimal below the next whole number.
     */
    val widthRange: ClosedRange<Float> = 1F..200.9F
    val heightRange: ClosedRange<Float> = 1F..200.9F
    val smallRange: ClosedRange<Float> = 1F..99.9F
    val mediumRange: ClosedRange<Float> = 1F..149.9F
    val intRange = 100..290
}
