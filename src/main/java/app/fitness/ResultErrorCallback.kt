/*
 * Declares a callback with the same two methods as ResultCallback2.
 */
package app.fitness

import f.g.a.c.h.g.c

interface ResultErrorCallback {
    fun onError(exception: Exception)
    fun onSuccess(result: c)
}
