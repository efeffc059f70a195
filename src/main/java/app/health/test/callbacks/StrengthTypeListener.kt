package app.health.test.callbacks

/** TestCallback plus the exercise type picked in the strength list. */
interface StrengthTypeListener : TestCallback {
    /**
     * StrengthAdapter passes the group's name here.
     */
    fun onTypeSelected(type: Any)
}
