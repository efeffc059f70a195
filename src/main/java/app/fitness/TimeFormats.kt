/*
 * Top-level helpers for durations, the current date, localized month and weekday names, and
 * comparisons against today. formatDuration splits seconds with extractTimeField and zero-pads
 * each part. The name helpers build arrays from string resources. isToday and isNotBeforeToday
 * pass the current time through the caller's format so that both sides lose the same precision
 * before they are compared.
 */
package app.fitness

import android.content.Context
import com.proyecto.clubnataciobarcelona.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun formatDuration(totalSecs: Int): String {
    val hours = extractTimeField(totalSecs, Calendar.HOUR)
    val minutes = extractTimeField(totalSecs, Calendar.MINUTE)
    val seconds = extractTimeField(totalSecs, Calendar.SECOND)
    val hoursFormat = if (hours < 10) "0$hours" else "$hours"
    val minutesFormat = if (minutes < 10) "0$minutes" else "$minutes"
    val secondsFormat = if (seconds < 10) "0$seconds" else "$seconds"
    return "%s:%s:%s".format(hoursFormat, minutesFormat, secondsFormat)
}

/** Extracts the hours, minutes or seconds ([Calendar] field) contained in a number of seconds */
fun extractTimeField(totalSecs: Int, field: Int): Int {
    // Example: 3725 seconds gives 1 hour and a remainder of 125, which is 2 minutes and 5 seconds,
    // so formatDuration prints 01:02:05; hours are not capped at 24.
    val remainder = totalSecs % 3600
    return when (field) {
        Calendar.HOUR -> totalSecs / 3600
        Calendar.MINUTE -> remainder / 60
        Calendar.SECOND -> remainder % 60
        else -> 0
    }
}

fun currentDate(): Date = Calendar.getInstance().time

fun formatCurrentDate(format: String): String =
    SimpleDateFormat(format, Locale.getDefault()).format(Calendar.getInstance().time)

/**
 * Index 0 is January, matching Calendar.MONTH, which is how DateUtils indexes this array.
 */
fun monthNames(context: Context): Array<String> = arrayOf(
    context.getString(R.string.january_name),
    context.getString(R.string.february_name),
    context.getString(R.string.march_name),
    context.getString(R.string.april_name),
    context.getString(R.string.may_name),
    context.getString(R.string.june_name),
    context.getString(R.string.july_name),
    context.getString(R.string.august_name),
    context.getString(R.string.september_name),
    context.getString(R.string.october_name),
    context.getString(R.string.november_name),
    context.getString(R.string.december_name))

/**
 * Ordered from Monday; Calendar.DAY_OF_WEEK starts with Sunday as 1, so it cannot index this array
 * directly.
 */
fun weekdayLetters(context: Context): Array<String> = arrayOf(
    context.getString(R.string.letter_monday),
    context.getString(R.string.letter_tuesday),
    context.getString(R.string.letter_wednesday),
    context.getString(R.string.letter_thursday),
    context.getString(R.string.letter_friday),
    context.getString(R.string.letter_saturday),
    context.getString(R.string.letter_sunday))

@Throws(ParseException::class)
fun isToday(date: String, format: String): Boolean = SimpleDateFormat(format, Locale.getDefault())
    .run {
        // Formatting now and parsing it back keeps only the fields the pattern holds, for example
        // midnight for yyyy-MM-dd, so the equality check compares just those fields.
        val today = parse(this.format(Calendar.getInstance().time))
        val futureDate = parse(date)
        futureDate.time == today.time
    }

@Throws(ParseException::class)
fun isNotBeforeToday(date: String, formatDate: String): Boolean = SimpleDateFormat(formatDate, Locale.getDefault())
    .run {
        val today = parse(format(Calendar.getInstance().time))
        val futureDate = parse(date)
        // Same truncation as isToday, but later dates also pass.
        futureDate.time >= today.time
    }
