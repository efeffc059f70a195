package app.fitness.health.listener

/** Close and settings of a health-test screen; the host's toolbar calls them. */
interface BackPressListener {
    /**
     * onSettingsPressed is the toolbar's settings action, separate from closing.
     */
    fun onBackPressed()
    fun onSettingsPressed()
}
