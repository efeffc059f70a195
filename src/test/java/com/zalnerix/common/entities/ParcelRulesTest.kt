/*
 * Sends entities that have parcelling rules through a Bundle that is written to a Parcel and read
 * back, and checks that each comes back equal. The cases cover a list of nested rooms followed by
 * more fields, a nullable Int kept apart from zero, and optional sport, activity and exercise
 * parts that must stay present or absent.
 */
package com.zalnerix.common.entities

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import com.zalnerix.common.entities.api.onboarding.Room
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ItemImage
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingActionType
import com.zalnerix.common.entities.uimodel.training.RegisterInCalendarDetailsData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Entities whose parcelling has rules, sent through a marshalled Bundle as navigation does. */
@RunWith(RobolectricTestRunner::class)
class ParcelRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Marshalling the Bundle forces real writeToParcel and CREATOR calls; a Bundle kept only in
     * memory could hand back the very same object.
     */
    private fun <T : Parcelable> viaBundle(value: T): T? {
        val parcel = Parcel.obtain()
        parcel.writeBundle(Bundle().apply { putParcelable("value", value) })
        // Rewinds the parcel so reading starts at the bundle just written.
        parcel.setDataPosition(0)
        // The entity's class loader is passed so its CREATOR can be found when the value is
        // unparcelled.
        val bundle = parcel.readBundle(value.javaClass.classLoader)!!
        // The parcel goes back to the pool once the bundle has been read from it.
        parcel.recycle()
        return bundle.getParcelable("value")
    }

    @Test
    fun onBoardingTaskKeepsItsRoomsAndTheFieldsAfterThem() {
        // Fields come after rooms so that a list written and read with a different length or order
        // would shift every later value and fail the comparison.
        val task = OnBoardingTask(
            code = "IND", color = "#FF0000", description = null, duration = 45, endTime = "10:45",
            idMemberGroupTask = 3, idTask = 8, name = "Induction",
            rooms = listOf(Room(12, null, 1, "Room A"), Room(4, "Upstairs", 2, "Room B")),
            startTime = "10:00", state = 2
        )
        assertEquals(task, viaBundle(task))
    }

    @Test
    fun bookingActionTellsAMissingIntFromZero() {
        // idTask null and idMemberGroupTask 0 must both survive; a plain Int write could not tell
        // null from zero.
        val action = BookingAction(
            idTask = null, idMemberGroupTask = 0, idStaffAssignTask = 7, name = "Appointment",
            type = BookingActionType.BOOK_APPOINTMENT, duration = 30, color = "#00FF00"
        )
        assertEquals(action, viaBundle(action))
    }

    @Test
    fun registerInCalendarDetailsDataKeepsWhichOptionalPartsArePresent() {
        val sport = Sport(5, ItemImage(null, "http://img/sport.png"), "Padel")
        val exercise = Exercise(77L, 10, 3, 2, distance = 1500, timeDuration = 600)
        // Sport and exercise are set and activity is left at its default, so this case checks one
        // presence combination.
        val withSport = RegisterInCalendarDetailsData(2, sport = sport, exercise = exercise, isEdition = true)
        assertEquals(withSport, viaBundle(withSport))

        val activity = Activity(
            "#123456", null, 3600, 9, 1, 4, 2, false, true, "Spinning", "http://img/a.png", "tok"
        )
        // Here only activity and a time are set, so sport and exercise stay at their defaults and
        // must come back that way.
        val withActivity = RegisterInCalendarDetailsData(1, activity = activity, timeInMillis = 1_600_000_000_000L)
        assertEquals(withActivity, viaBundle(withActivity))
    }
}
