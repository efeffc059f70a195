/*
 * Checks the booking repositories, taken from the running Koin container, against the replacement
 * server. The server's data is reset before each test, and the stored session belongs to member 5.
 * Several tests book through one repository and read the change back through another, so they rely
 * on the server keeping what one call wrote. stopKoin after each test clears the global container
 * for the next test's application.
 */
package app.booking

import androidx.test.core.app.ApplicationProvider
import app.client.local.storage.Session
import app.client.local.storage.SessionStore
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.BookingPlacesSubListItem
import com.zalnerix.common.entities.api.booking.PlaceReservationInfo
import com.zalnerix.common.entities.api.booking.PlaceReservationState.*
import com.zalnerix.repository.result.DataResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.server.ReplacementServer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BookingRepositoriesTest {
    /**
     * Resolves T from the global Koin container by its reified type, failing when no definition
     * matches.
     */
    private inline fun <reified T : Any> repository(): T = GlobalContext.get().get()

    /**
     * Casts to SuccessResult, so an ErrorResult fails the test with a ClassCastException rather
     * than an assertion message.
     */
    private fun <T> DataResult<T>.data(): T = (this as DataResult.SuccessResult<T>).data

    @Before
    fun setUp() {
        ReplacementServer.start()
        // reset after start gives every test the same server data, whatever an earlier test booked
        // or deleted.
        ReplacementServer.reset()
        // Every request in these tests is made as member 5.
        SessionStore(ApplicationProvider.getApplicationContext()).save(Session(userId = 5))
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bookingShowsTheOwnPlace() = runBlocking {
        val places = repository<BookingPlacesRepository>()
        // Fetches activity 2's places, flattens the sub-lists and pairs each place number with its
        // state, so it can be called again after a change.
        suspend fun states() = places.buildReservationInfo(places.flattenSubLists(places.getBookingPlaces(2).data()))
            .map { it.numberPlace to it.state }
        // Before booking, place 1 is held by someone else and places 2 to 8 are free.
        assertEquals(listOf(1 to OCCUPIED_PLACE) + (2..8).map { it to FREE_PLACE }, states())

        assertTrue(repository<BookActivityRepository>().bookActivity(2, null, "device", false) is DataResult.SuccessResult)
        // After booking activity 2, place 2 reads as the member's own and the others are
        // unchanged.
        assertEquals(listOf(1 to OCCUPIED_PLACE, 2 to YOUR_PLACE) + (3..8).map { it to FREE_PLACE }, states())
    }

    @Test
    fun reservationInfoSkipsUnknownStates() {
        val places = repository<BookingPlacesRepository>()
        // The item with state code 2 maps to YOUR_PLACE for place 1; the one with code 7 is
        // dropped instead of failing.
        val info = places.buildReservationInfo(arrayListOf(BookingPlacesSubListItem(1, 2), BookingPlacesSubListItem(2, 7)))
        assertEquals(listOf(PlaceReservationInfo(YOUR_PLACE, 1)), info)
    }

    @Test
    fun failuresBecomeErrorResults() = runBlocking {
        val book = repository<BookActivityRepository>()
        // Activity 99 is unknown to the server: the HttpException, with its 404 code, is kept
        // inside the ErrorResult instead of being thrown.
        val unknown = book.bookActivity(99, 1, "device", false) as DataResult.ErrorResult
        assertEquals(404, (unknown.exception as HttpException).code())
        // A refused booking and a date that is not ISO both come back as ErrorResults too.
        assertTrue(book.bookActivity(5, null, "device", false) is DataResult.ErrorResult)
        assertTrue(repository<CalendarAppRepository>().getCalendarApp("next monday") is DataResult.ErrorResult)
    }

    @Test
    fun calendarListsTheClassesOfTheDay() = runBlocking {
        // LocalDate.toString gives the yyyy-MM-dd form sent to the server.
        val day = repository<CalendarAppRepository>().getCalendarApp(LocalDate.now().toString()).data().activities
        assertEquals(listOf("Spinning" to true, "Yoga" to false), day.map { it.name to it.booked })
    }

    @Test
    fun favouritesAreAssignedListedAndDeleted() = runBlocking {
        suspend fun favourites() = repository<FavoriteActivitiesRepository>().getFavoriteActivities().data().activities.map { it.idActivity }
        // After assigning 2, the list holds 2 and 3 in that order.
        assertTrue(repository<AssignFavoriteActivitiesRepository>().assignFavoriteActivities(2) is DataResult.SuccessResult)
        assertEquals(listOf(2, 3), favourites())
        val delete = repository<DeleteFavoriteActivitiesRepository>()
        assertTrue(delete.deleteFavoriteActivities(3) is DataResult.SuccessResult)
        assertEquals(listOf(2), favourites())
        // Deleting a favourite that is no longer listed is an error.
        assertTrue(delete.deleteFavoriteActivities(3) is DataResult.ErrorResult)
    }

    @Test
    fun historyKeepsDaysFromTodaySortedWithoutEndedSessions() = runBlocking {
        // Booking activity 2 adds today to the history, next to the existing tomorrow entry, and
        // the days come back in date order.
        repository<BookActivityRepository>().bookActivity(2, null, "device", false)
        val history = repository<ReservationHistoryRepository>().getReservationHistory().data().aaData
        val today = LocalDate.now()
        assertEquals(listOf(today.toString(), today.plusDays(1).toString()), history.map { it.dateProgram })
        // Today's entry keeps only the 23:00 session; sessions already over are left out, so this
        // depends on the clock.
        assertEquals(listOf("23:00"), history[0].schedules.map { it.timeStart })
    }

    @Test
    fun deletedBookingLeavesTheHistory() = runBlocking {
        val delete = repository<DeleteBookingRepository>()
        // Once booking 3 is deleted the history is empty, and a second delete of the same id
        // fails.
        assertTrue(delete.deleteBooking(3, "device") is DataResult.SuccessResult)
        assertTrue(repository<ReservationHistoryRepository>().getReservationHistory().data().aaData.isEmpty())
        assertTrue(delete.deleteBooking(3, "device") is DataResult.ErrorResult)
    }

    @Test
    fun accessNeedsABookingTodayAtTheCentre() = runBlocking {
        val access = repository<ValidateAccessRepository>()
        // Centre 1 refuses access while member 5 has no booking there today, giving the reason as
        // the first error of the ErrorArray.
        val refused = access.validateAccess(1) as DataResult.ErrorResult
        assertEquals("No booking today at this centre", (refused.error as ErrorArray).errors[0].message)
        repository<BookActivityRepository>().bookActivity(2, null, "device", false)
        // After the booking, access is granted as SuccessResult(Unit), compared by equality.
        assertEquals(DataResult.SuccessResult(Unit), access.validateAccess(1))
    }
}
