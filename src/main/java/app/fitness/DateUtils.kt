package app.fitness

import android.content.Context
import android.os.Build
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * Convierte les milisegons decidits per paràmetre a una cádena de text amb un format donat
     *
     * @param millis els milisegons a convertir
     * @param format el patró que s'ha d'aplicar
     * @param timeZone l'strategia de time zone a aplicar
     * @return retorna la cádena formatada amb el patró donat
     */
    fun formatMillis(millis: Long, format: String = DATE_FORMAT,
                     timeZone: TimeZone = TimeZone.getTimeZone("UTC")): String {
        // Calendar's own zone does not matter here; the output zone comes only from timeZone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        // Example: 0 with the defaults gives "1970-01-01T00:00:00Z".
        return calendar.time.formatDate(format, timeZone)
    }

    /**
     * @param dateFormat el patró que s'ha d'aplicar
     * @param timeZone l'strategia de time zone a aplicar
     * @return El data de partida que serà un [String] convertit a [Date] amb el patró especificat
     */
    fun String.parseDate(dateFormat: String = DATE_FORMAT,
                         timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date {
        // Digits follow the default locale, so locales with non-Latin digits may fail to parse a
        // fixed-format string.
        val format = SimpleDateFormat(dateFormat, Locale.getDefault())
        format.timeZone = timeZone
        // Throws ParseException when the text does not match; the literal 'Z' is matched, not read
        // as a zone, so the input is taken as UTC.
        return format.parse(this)
    }

    /**
     *
     * @param format el patró que s'ha de [String] aplicar al text de partida
     * @param timeZone l'strategia de time zone a aplicar
     * @return un [String] amb el format donat amb el patró especificat
     */
    fun String.reformatDate(format: String, timeZone: TimeZone): String {
        // The input is always parsed with DATE_FORMAT in UTC; only the output pattern and zone are
        // chosen by the caller.
        return parseDate().formatDate(format, timeZone)
    }

    /**
     * Convierte una cádena de texto en Data y lo retorna
     * como String en el formato especificado.
     *
     * @param date             la cádena de texto representando un data
     * @param format           patrón que siga la data indicada en [date]
     * @param newFormat        patrón de salida.
     * @return                 la data con el nuevo patrón aplicado
     * @throws ParseException  cuando [date] no coincide con el patrón
     */
    fun convertDateFormat(date: String, format: String, newFormat: String): String {
        // Uses the default locale and device time zone, unlike the other helpers that set UTC.
        val currentFormat = SimpleDateFormat(format)
        val inputDate = currentFormat.parse(date)
        return SimpleDateFormat(newFormat).format(inputDate)
    }

    /**
     * Intenta convertir un [date] String basándose en un [format]
     * @param date la data a convertir
     * @param format el patrón que coincida con el String
     * @return Retorna un [Date] o lanza [ParseException] si no parsea exitosamente
     */
    @Throws(ParseException::class)
    fun parseWithFormat(date: String, format: String): Date? {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.parse(date)
    }

    /**
     * @param date (String) Una data a convertir
     * @param context (Context) Un contexto de aplicación para acceder al contenido que necesite la función
     * @return (String) El formato puede variar según el idioma, ej: (Català Castellano): 21 MAY
     */
    fun formatDayMonthShort(date: String, context: Context): String {
        val pattern = "yyyy-MM-dd"
        // Throws ParseException on bad input; the elvis returns the input only if parse yields
        // null.
        val parsedDate = parseWithFormat(date, pattern) ?: return date
        val cal = Calendar.getInstance().apply { time = parsedDate }
        // Pads to two digits, e.g. 5 becomes "05".
        val day = cal.get(Calendar.DAY_OF_MONTH).run { if (this < 10) "0$this" else "$this" }
        // Calendar.MONTH is zero-based, matching the January-first array; names shorter than three
        // characters throw.
        val month = monthNames(context)[cal.get(Calendar.MONTH)].substring(0,3).uppercase(Locale.getDefault())
        return "%s %s".format(day, month)
    }

    /**
     * @param date (String) Una data a convertir
     * @param context (Context) Un contexto de aplicación para acceder al contenido que necesite la función
     * @param stringFormat (Int) Una recurso de formato para el String, ej: "%s de %s de %d" => Català Castellano
     * @return (String) El formato puede variar según el idioma, ej: "01 de mayo de 2018"
     */
    fun formatDateWithPattern(date: String, context: Context, stringFormat: Int): String {
        val pattern = "yyyy-MM-dd"
        val parsedDate = parseWithFormat(date, pattern) ?: return date
        with(Calendar.getInstance()) {
            time = parsedDate

            // Use the format string passed
            val format = context.getString(stringFormat)

            // Format the 3 items according to their order in the format
            val day = get(Calendar.DAY_OF_MONTH).run { if (this < 10) "0$this" else "$this" }
            // Month names are lower-cased, e.g. "mayo", while formatDayMonthShort upper-cases.
            val month = monthNames(context)[get(Calendar.MONTH)].lowercase(Locale.getDefault())
            val year = get(Calendar.YEAR)

            // Return the formatted String
            return format.format(day, month, year)
        }
    }

    /**
     * Convierte la Data a una cádena de texto en un formato especificado por [dateFormat]
     *
     * @param dateFormat el patró que s'ha d'aplicar
     * @param timeZone l'strategia de time zone a aplicar
     * @return El [String] amb format especificat per [dateFormat] i time zone per [timeZone]
     */
    fun Date.formatDate(dateFormat: String, timeZone: TimeZone): String {
        val format = SimpleDateFormat(dateFormat, Locale.getDefault())
        format.timeZone = timeZone
        return format.format(this)
    }

    /**
     * Format Date String to HH:mm
     * @param date Un String a converitr a URC
     * @param format El format que es vol del dateInput
     * @param timeZone (ZoneId) per defecte "utc"
     */
    fun formatTime(date: String, format: String, timeZone: String?): String {
        return try {
            // The input is read as UTC wall-clock time without a zone suffix.
            val dateIso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
                this.timeZone = TimeZone.getTimeZone("UTC")
            }
            val parsedDate = dateIso.parse(date)
            parsedDate?.let {
                // Generem una instance de Calendar, assignem la TimeZone i fem el format
                val cal = Calendar.getInstance()
                // A null zone falls back to UTC; on API 26+ ZoneId.of throws for unknown ids, so
                // the catch returns "".
                cal.timeZone = when {
                    timeZone == null -> null
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> TimeZone.getTimeZone(ZoneId.of(timeZone))
                    else -> TimeZone.getTimeZone(timeZone)
                } ?: TimeZone.getTimeZone("UTC")

                cal.timeInMillis = parsedDate.time

                // Values under 10 become padded strings and others stay Ints, so format should use
                // %s.
                val hour = cal.get(Calendar.HOUR_OF_DAY).let { if (it < 10) "0$it" else it }

                val minutes = cal.get(Calendar.MINUTE).let { if (it < 10) "0$it" else it }

                // Example: "2020-01-01T08:05:00" in "Europe/Madrid" with "%s:%s" gives "09:05".
                String.format(format, hour, minutes)
            }
        } catch (e: Exception) {
            ""
        } ?: ""
    }

    /**
     * @return The result of try to parse the String [dateFormat] pattern
     */
    fun String.parseWithPattern(dateFormat: String): Date = with(SimpleDateFormat(dateFormat, Locale.getDefault())) {
        // Uses the device time zone, not UTC.
        return parse(this@parseWithPattern)
    }

}
