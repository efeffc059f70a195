package app.core.training.listener

import com.zalnerix.common.entities.api.training.Exercise

/** What the rows of the calendar's WorkoutAdapter ask their screen to do. */
interface ExerciseActions {
    fun onToggleExercise(exercise: Exercise)
    fun onExerciseDetails(exercise: Exercise)
    fun onMoveExercise(exercise: Exercise)
    fun onDeleteExercise(exercise: Exercise)
    /**
     * Called instead of toggle, move, replace or delete when the row's exercise is not editable.
     */
    fun onNotEditable()
    fun onAddExercise()
    fun onReplaceExercise(exercise: Exercise)
    fun onBack()
}
