package app.fitness.training.session.fragment

import com.proyecto.clubnataciobarcelona.R

/** The icon drawn over the whole body (img_todos) for each muscle group id. */
object MuscleGroupIcons {
    /**
     * Ids outside 1 to 4 have no icon, and get returns null for them.
     */
    val iconsByGroup: Map<Int, Int> = mapOf(
        1 to R.drawable.img_muscle_chest,
        2 to R.drawable.img_muscle_back,
        3 to R.drawable.img_muscle_legs,
        4 to R.drawable.img_muscle_arms
    )
}
