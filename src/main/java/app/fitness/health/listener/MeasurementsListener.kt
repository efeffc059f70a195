package app.fitness.health.listener

/** BackPressListener plus the category picked in the measurements list (its position). */
interface MeasurementsListener : BackPressListener {
    /**
     * The position arrives as Any; MeasurementsAdapter passes an Int index.
     */
    fun onCategorySelected(categoryPosition: Any)
}
