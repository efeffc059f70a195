/*
 * Checks that the replace methods of ElementsToAddOrReplace change the contents of its activities,
 * sports and exercise lists in place. The list objects taken before any call must still be the
 * ones held afterwards, and each must hold only the contents of the last call, including an empty
 * one.
 */
package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.ItemImage
import com.zalnerix.common.entities.api.training.addreplace.Sport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElementsToAddOrReplaceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Distinct ids give distinct activities, so equality checks can tell them apart; the other
     * values are fillers.
     */
    private fun activity(id: Int) =
        Activity("#000000", null, 60, id, 1, 1, 1, false, true, "Activity $id", "", "")

    private fun exercise(id: Int) = ExercisesObjectiveFilterItem(
        "", "", null, id, 0, 0, 0, 0, 0, 0, ItemImage(null, ""), 0, 0, "Exercise $id", "", ""
    )

    @Test
    fun replacingKeepsTheSameListsWithOnlyTheNewContents() {
        val elements = ElementsToAddOrReplace()
        // References are taken before any replacement, so assertSame later shows the lists were
        // changed in place and not swapped for new ones.
        val activities = elements.activitiesAndSports.activities
        val sports = elements.activitiesAndSports.sports
        val exercises = elements.exerciseList

        elements.replaceActivities(listOf(activity(1), activity(2)))
        // A second call must clear the first call's items and not append to them: only activity 3
        // may remain.
        elements.replaceActivities(listOf(activity(3)))
        elements.replaceSports(listOf(Sport(4, ItemImage(null, ""), "Tennis")))
        elements.replaceExerciseList(listOf(exercise(5)))
        // Replacing with an empty list must leave the exercise list empty.
        elements.replaceExerciseList(listOf())

        assertSame(activities, elements.activitiesAndSports.activities)
        assertSame(sports, elements.activitiesAndSports.sports)
        assertSame(exercises, elements.exerciseList)
        assertEquals(listOf(activity(3)), activities)
        assertEquals(listOf(Sport(4, ItemImage(null, ""), "Tennis")), sports)
        assertEquals(listOf<ExercisesObjectiveFilterItem>(), exercises)
    }
}
