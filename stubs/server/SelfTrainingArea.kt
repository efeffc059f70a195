// Stand-in: the self-training part of the replacement server (ReplacementServer.kt). It keeps each
// centre's catalogue of workout templates in memory: the objectives, the difficulty scales and the
// templates, which point at them by id. Pictures are left out (no art is served).
package stubs.server

import com.zalnerix.common.entities.api.selftraining.Objective
import com.zalnerix.common.entities.api.selftraining.ScaleBorg
import com.zalnerix.common.entities.api.selftraining.Template
import com.zalnerix.common.entities.api.selftraining.WorkoutTemplates

object SelfTrainingArea : ReplacementServer.Area {

    private fun objective(id: Int, family: Int, name: String) =
        Objective(null, "$name workouts", name.lowercase(), 1, family, 1, id, id, 1, false, name, "", null, "Easy", name.lowercase())

    private fun scale(id: Int, name: String) = ScaleBorg(1, 1, id, id, id, false, "", "", name, name.lowercase())

    /** The catalogue of each centre by id; a centre not listed has no templates. */
    val catalogues = mapOf(
        1 to WorkoutTemplates(
            objectives = listOf(objective(1, 1, "Strength"), objective(2, 2, "Cardio"), objective(3, 3, "Mobility")),
            scaleBorgs = listOf(scale(1, "Easy"), scale(2, "Hard")),
            templates = listOf(
                Template("Full body with machines", 101, 1, 1, 1, "Strength"),
                Template(null, 102, 1, 1, 2, "Strength"),
                Template("Intervals on the bike", 201, 2, 2, 2, "Cardio")
            )
        )
    )

    override fun handle(call: ReplacementServer.Call): ReplacementServer.Reply? {
        val (center) = call.match("GET", "/selftraining/centers/{center}/workouttemplates") ?: return null
        return ReplacementServer.Reply.json(catalogues[center.toInt()] ?: WorkoutTemplates(listOf(), listOf(), listOf()))
    }
}
