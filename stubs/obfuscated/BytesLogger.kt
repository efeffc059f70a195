// Stand-in: the outside helper e.o.a (an R8 name whose real class cannot be told from the code)
// that AppUtils.logEncodedBytes calls: a(bytes) writes the bytes as hex text, w(tag, message)
// logs a warning.
package e.o

import android.util.Log

object a {
    @JvmStatic
    fun a(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
