/*
 * The two stages of a fit-quest load, which FitQuestStateObserver turns into progress-bar
 * visibility.
 */
package app.fitness.health.state

sealed class FitQuestState {
    object Loading : FitQuestState()
    object Loaded : FitQuestState()
}
