/*
 * Checks that SelfTrainingMapper.getWorkouts makes one row per objective, in the objectives'
 * order. Each objective is paired with the templates whose idFamily matches the objective's own,
 * in the templates' order, and gets an empty list when none match.
 */
package com.zalnerix.common.entities.uimodel.selftraining

import com.zalnerix.common.entities.api.selftraining.Objective
import com.zalnerix.common.entities.api.selftraining.Template
import com.zalnerix.common.entities.api.selftraining.WorkoutTemplates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelfTrainingMapperTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Only idObjective and idFamily vary; every other constructor value is a fixed filler.
     */
    private fun objective(idObjective: Int, idFamily: Int) = Objective(
        null, "", "", 1, idFamily, 1, idObjective, 0, 0, false, "Objective $idObjective", "", null, "", ""
    )

    @Test
    fun oneRowPerObjectiveInOrderWithTheTemplatesOfItsFamily() {
        val strength = objective(idObjective = 9, idFamily = 1)
        val cardio = objective(idObjective = 1, idFamily = 2)
        val mobility = objective(idObjective = 2, idFamily = 3)
        // idObjective values deliberately point elsewhere: grouping goes by idFamily
        val t1 = Template(null, 1, idFamily = 2, idObjective = 9, idScaleBorg = 0, objective = "")
        val t2 = Template(null, 2, idFamily = 1, idObjective = 1, idScaleBorg = 0, objective = "")
        val t3 = Template(null, 3, idFamily = 2, idObjective = 2, idScaleBorg = 0, objective = "")

        // The second list is left empty and plays no part in the rows checked.
        val rows = SelfTrainingMapper.getWorkouts(
            WorkoutTemplates(listOf(strength, cardio, mobility), listOf(), listOf(t1, t2, t3))
        ).rows

        // strength has family 1 and gets t2; cardio has family 2 and gets t1 then t3 in input
        // order; mobility has family 3 and matches nothing.
        assertEquals(
            listOf(strength to listOf(t2), cardio to listOf(t1, t3), mobility to listOf<Template>()),
            rows
        )
    }
}
