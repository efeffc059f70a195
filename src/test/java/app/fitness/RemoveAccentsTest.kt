/*
 * Checks that removeAccents strips accent marks, including the tilde of ñ and the cedilla of ç,
 * while keeping the base letters and their case.
 */
package app.fitness

import app.fitness.DialogUtils.removeAccents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoveAccentsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun dropsAccentsAndKeepsTheLetters() {
        assertEquals("Cancion de Nandu: aeiou AEIOU c", "Canción de Ñandú: àéîõü ÁÈÎÕÜ ç".removeAccents())
    }
}
