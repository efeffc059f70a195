package app.fitness.training.components

/** The fields of a serie that SerieEditComponent can focus first. */
enum class SerieField {
    /**
     * SerieEditComponent focuses distance for any value but DURATION.
     */
    DURATION,
    DISTANCE
}
