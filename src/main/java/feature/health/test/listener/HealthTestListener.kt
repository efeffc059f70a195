package feature.health.test.listener

/** Settings and close of a health-test screen; the host's toolbar calls them. */
interface HealthTestListener {
    fun goToSettings()
    /**
     * Neither call returns a result. The host decides what closing means.
     */
    fun closeScreen()
}
