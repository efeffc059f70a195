package app.health.test.callbacks

/** Settings and close of a health-test screen; the host's toolbar calls them. */
interface TestCallback {
    /**
     * StrengthTypeListener extends this, so the strength screen implements all three.
     */
    fun onSettingsClick()
    fun onClose()
}
