package app.launch.state

/** Where the app goes after the launch screen, in the order of AuthStateObserver's cases. */
enum class LaunchNavigationState {
    /**
     * checkSession picks these in its own order, not in this declaration order.
     */
    VERIFY_EMAIL,
    LOGIN,
    CREATE_NEW_PASSWORD,
    TERMS_CONDITIONS,
    INDUCTION,
    HOME,
    SELECT_CENTER
}
