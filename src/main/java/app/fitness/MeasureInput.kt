/*
 * Reads numbers typed into EditText fields, treating empty text as 0, a comma as the decimal point
 * and dropping every minus sign. Weight can be converted from pounds, and height is built from
 * separate feet and inch fields through HeightConverter.
 */
package app.fitness

import android.widget.EditText
import app.util.HeightConverter

object MeasureInput {

    fun getDoubleValue(editText: EditText): Double {
        return if (editText.text.toString().isEmpty()) {
            0.0
        } else {
            // "-1,5" becomes "1.5" and yields 1.5; text that is still not a number after cleanup,
            // including spaces only, throws NumberFormatException.
            editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble()
        }
    }

    fun getIntValue(editText: EditText): Int {
        return if (editText.text.toString().isEmpty()) {
            0
        } else {
            // Converts to Int by truncation, so "72,9" yields 72.
            editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble().toInt()
        }
    }

    fun getWeightValue(editText: EditText, inPounds : Boolean): Double {
        return if (editText.text.toString().isEmpty()) {
            0.0
        } else {
            // Divides by pounds per kilogram, so "154,3" yields about 69.99.
            if (inPounds) editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble() / 2.20462
            else editText.text.toString().replace(",", ".").replace("-", "").trim().toDouble()
        }
    }

    fun getHeightFromFeetInches(feet: EditText, inches: EditText): Int {

        // Either field alone is enough; an empty one counts as 0.
        return if (feet.text.toString().isNotEmpty() || inches.text.toString().isNotEmpty()) {
            // An empty field reads as 0.0, so feet "5" with empty inches passes (5.0, 0.0).
            HeightConverter.fromFeetInches(getDoubleValue(feet), getDoubleValue(inches))
        } else 0
    }
}
